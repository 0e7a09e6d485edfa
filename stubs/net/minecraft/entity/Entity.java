// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    /** x, y and z */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** The entity's world. */
    public World field_70170_p;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** The entity's name; here its class's simple name. */
    public String func_70005_c_() {
        return getClass().getSimpleName();
    }
}
