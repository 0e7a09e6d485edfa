// Stand-in for HBM's Nuclear Tech mod (not the mod): its world generator, which knows the
// structure placed in each chunk.
package com.hbm.lib;

import com.hbm.world.gen.nbt.NBTStructure;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

public class HbmWorld {
    public static HbmWorld worldGenerator = new HbmWorld();

    private final Map<Long, NBTStructure> placed = new HashMap<Long, NBTStructure>();

    public void place(NBTStructure structure, int chunkX, int chunkZ) {
        placed.put(key(chunkX, chunkZ), structure);
    }

    /** The structure placed in that chunk, or null. */
    public NBTStructure getStructureAt(World world, int chunkX, int chunkZ) {
        return placed.get(key(chunkX, chunkZ));
    }

    private static long key(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }
}
