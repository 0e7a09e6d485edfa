// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.biome.WorldChunkManager;

public class World {
    /** isRemote: true on the client. */
    public final boolean field_72995_K;
    /** The world's dimension. */
    public final WorldProvider field_73011_w;
    /** The loaded tile entities. */
    public final List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
    /** The loaded entities. */
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public long seed;

    public World(WorldProvider provider, long seed, boolean remote) {
        this.field_73011_w = provider;
        this.seed = seed;
        this.field_72995_K = remote;
    }

    /** The world seed. */
    public long func_72905_C() {
        return seed;
    }

    /** The biome source, which the world takes from its dimension. */
    public WorldChunkManager func_72959_q() {
        return field_73011_w.chunkManager;
    }
}
