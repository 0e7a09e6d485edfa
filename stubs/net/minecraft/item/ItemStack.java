// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.item;

public class ItemStack {
    public final Item item;
    public int stackSize;

    public ItemStack(Item item) {
        this.item = item;
        this.stackSize = 1;
    }

    @Override
    public String toString() {
        // The game's ItemStack prints without the spaces and appends "@" and the damage value.
        return stackSize + " x " + item;
    }
}
