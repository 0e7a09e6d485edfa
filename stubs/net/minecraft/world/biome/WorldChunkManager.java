// Stand-in for Minecraft 1.7.10 (not the game): one biome for the whole world.
package net.minecraft.world.biome;

import java.util.List;
import java.util.Random;

import net.minecraft.world.ChunkPosition;

public class WorldChunkManager {
    public BiomeGenBase biome = BiomeGenBase.field_76772_c;

    /** areBiomesViable: whether every biome in the square around x, z is allowed. */
    public boolean func_76940_a(int x, int z, int radius, List<BiomeGenBase> allowed) {
        return allowed.contains(biome);
    }

    /** findBiomePosition: a random position within range of x, z whose biome is allowed, or null. */
    public ChunkPosition func_150795_a(int x, int z, int range, List<BiomeGenBase> allowed, Random random) {
        if (!allowed.contains(biome)) {
            return null;
        }
        return new ChunkPosition(x - range + random.nextInt(2 * range + 1), 0, z - range + random.nextInt(2 * range + 1));
    }
}
