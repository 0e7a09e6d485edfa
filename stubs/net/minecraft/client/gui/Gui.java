// Stand-in for Minecraft 1.7.10 (not the game): shapes are not drawn; strings go to the font
// renderer.
package net.minecraft.client.gui;

public class Gui {
    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    /** drawHorizontalLine */
    protected void func_73730_a(int startX, int endX, int y, int color) {
    }

    /** drawVerticalLine */
    protected void func_73728_b(int x, int startY, int endY, int color) {
    }

    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_78276_b(text, x - font.getStringWidth(text) / 2, y, color);
    }
}
