// Stand-in for Minecraft 1.7.10 (not the game): the dimension a world is in.
package net.minecraft.world;

import net.minecraft.world.biome.WorldChunkManager;

public class WorldProvider {
    /** The dimension id. */
    public int field_76574_g;
    public String dimensionName = "Overworld";
    public final WorldChunkManager chunkManager = new WorldChunkManager();

    /** The dimension's name. */
    public String func_80007_l() {
        return dimensionName;
    }
}
