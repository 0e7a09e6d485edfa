// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.tileentity;

public class TileEntity {
    /** x, y and z */
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
}
