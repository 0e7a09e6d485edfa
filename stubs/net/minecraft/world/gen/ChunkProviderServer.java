// Stand-in for Minecraft 1.7.10 (not the game): keeps the loaded chunks; nothing is generated.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.chunk.Chunk;

public class ChunkProviderServer {
    /** The loaded chunks. */
    public final List<Chunk> field_73245_g = new ArrayList<Chunk>();

    /** The loaded chunk at these chunk coordinates, loading an empty one where there is none. */
    public Chunk loadChunk(int chunkX, int chunkZ) {
        for (Chunk chunk : field_73245_g) {
            if (chunk.field_76635_g == chunkX && chunk.field_76647_h == chunkZ) {
                return chunk;
            }
        }
        Chunk chunk = new Chunk(chunkX, chunkZ);
        field_73245_g.add(chunk);
        return chunk;
    }
}
