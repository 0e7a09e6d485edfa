// Stand-in for HBM's Nuclear Tech mod (not the mod): the structures registered by name.
package com.hbm.world.gen.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NBTStructure {
    private static final Map<String, NBTStructure> structures = new LinkedHashMap<String, NBTStructure>();

    /** Registers name once and returns its structure. */
    public static NBTStructure register(String name) {
        NBTStructure structure = structures.get(name);
        if (structure == null) {
            structure = new NBTStructure();
            structures.put(name, structure);
        }
        return structure;
    }

    public static List<String> listStructures() {
        return new ArrayList<String>(structures.keySet());
    }

    /** The registered structure of that name, or null. */
    public static NBTStructure getStructure(String name) {
        return structures.get(name);
    }
}
