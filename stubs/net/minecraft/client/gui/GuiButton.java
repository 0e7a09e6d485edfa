// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    /** The button's id. */
    public int field_146127_k;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final String label;

    public GuiButton(int id, int x, int y, int width, int height, String label) {
        this.field_146127_k = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
    }

    /**
     * Checks bounds only; Minecraft's mousePressed also requires the button enabled and visible.
     */
    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void draw(FontRenderer font) {
        func_73732_a(font, label, x + width / 2, y + (height - 8) / 2, 0xE0E0E0);
    }
}
