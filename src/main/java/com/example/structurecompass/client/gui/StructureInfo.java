/*
 * Holds one listed structure in final fields: the id sent to the server, the display name, the
 * category key used for tab filtering, its shown label, a mod id, and an RGB colour for the row's
 * stripe.
 */
package com.example.structurecompass.client.gui;

public class StructureInfo {
    public final String id;
    public final String name;
    public final String category;
    public final String categoryDisplay;
    public final String modId;
    public final int color;

    public StructureInfo(String id, String name, String category, String categoryDisplay, String modId, int color) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.categoryDisplay = categoryDisplay;
        this.modId = modId;
        this.color = color;
    }
}
