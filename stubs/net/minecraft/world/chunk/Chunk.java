// Stand-in for Minecraft 1.7.10 (not the game): a 16 x 256 x 16 column of blocks, air where
// nothing was put.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkPosition;

public class Chunk {
    public static final Block AIR = new Block("air");

    /** Chunk x and z. */
    public final int field_76635_g;
    public final int field_76647_h;
    /** The chunk's tile entities, keyed by their chunk-local position. */
    public final Map<ChunkPosition, TileEntity> field_150816_i = new HashMap<ChunkPosition, TileEntity>();
    private final Map<ChunkPosition, Block> blocks = new HashMap<ChunkPosition, Block>();

    public Chunk(int chunkX, int chunkZ) {
        this.field_76635_g = chunkX;
        this.field_76647_h = chunkZ;
    }

    /** The block at chunk-local coordinates. */
    public Block func_150810_a(int x, int y, int z) {
        Block block = blocks.get(new ChunkPosition(x, y, z));
        return block != null ? block : AIR;
    }

    public void setBlock(int x, int y, int z, Block block) {
        blocks.put(new ChunkPosition(x, y, z), block);
    }
}
