// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.world;

public class ChunkPosition {
    /** x, y and z */
    public final int field_151329_a;
    public final int field_151327_b;
    public final int field_151328_c;

    public ChunkPosition(int x, int y, int z) {
        this.field_151329_a = x;
        this.field_151327_b = y;
        this.field_151328_c = z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChunkPosition)) return false;
        ChunkPosition p = (ChunkPosition) o;
        return p.field_151329_a == field_151329_a && p.field_151327_b == field_151327_b && p.field_151328_c == field_151328_c;
    }

    @Override
    public int hashCode() {
        // The game combines the coordinates with other multipliers, so hash values differ from the
        // game's.
        return (field_151329_a * 31 + field_151327_b) * 31 + field_151328_c;
    }
}
