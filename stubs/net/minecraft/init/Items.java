// Stand-in for Minecraft 1.7.10 (not the game): the items the mod's recipe names.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item field_151166_bC = new Item().func_77655_b("emerald");
    public static final Item field_151045_i = new Item().func_77655_b("diamond");
    public static final Item field_151111_aL = new Item().func_77655_b("compass");
}
