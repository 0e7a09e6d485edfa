// Stand-in for Minecraft 1.7.10 (not the game): draws no pixels; it keeps each string drawn so that
// the launcher can show a screen as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();

    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        return x + getStringWidth(text);
    }

    public int getStringWidth(String text) {
        return 6 * stripFormatting(text).length();
    }

    public static String stripFormatting(String text) {
        return text.replaceAll("\u00A7.", "");
    }
}
