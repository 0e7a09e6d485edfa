// Stand-in for Minecraft 1.7.10 (not the game): a block is known by its name alone.
package net.minecraft.block;

public class Block {
    private final String name;

    public Block(String name) {
        this.name = name;
    }

    /** The unlocalized name: "tile." and the block's name. */
    public String func_149739_a() {
        return "tile." + name;
    }
}
