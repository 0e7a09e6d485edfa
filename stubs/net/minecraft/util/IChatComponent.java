// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.util;

public interface IChatComponent {
    /** The text with its § formatting codes. */
    String getUnformattedText();
}
