// Stand-in for Minecraft 1.7.10 (not the game): the server's world, which holds the loaded chunks.
package net.minecraft.world;

import net.minecraft.world.gen.ChunkProviderServer;

public class WorldServer extends World {
    public final ChunkProviderServer field_73059_b = new ChunkProviderServer();

    public WorldServer(WorldProvider provider, long seed) {
        super(provider, seed, false);
    }
}
