// Stand-in for Minecraft 1.7.10 (not the game): each constant prints as "§" and its code.
package net.minecraft.util;

public enum EnumChatFormatting {
    GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
