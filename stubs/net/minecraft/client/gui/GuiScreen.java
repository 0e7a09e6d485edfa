// Stand-in for Minecraft 1.7.10 (not the game).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    /** width and height */
    public int field_146294_l;
    public int field_146295_m;
    /** The buttons. */
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public FontRenderer field_146289_q;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** updateScreen */
    public void func_73876_c() {
    }

    /** keyTyped */
    protected void func_73869_a(char typedChar, int keyCode) {
    }

    /** handleMouseInput: clicks reach the screen through mouseClick here. */
    public void func_146274_d() {
    }

    /** mouseClicked: a left click on a button calls actionPerformed with it. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            for (int i = 0; i < field_146292_n.size(); i++) {
                GuiButton button = field_146292_n.get(i);
                if (button.contains(mouseX, mouseY)) {
                    func_146284_a(button);
                }
            }
        }
    }

    /** drawScreen: draws the buttons. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) {
            button.draw(field_146289_q);
        }
    }

    /** drawDefaultBackground */
    public void func_146276_q_() {
    }

    /** doesGuiPauseGame */
    public boolean func_73868_f() {
        return true;
    }

    /** The game's input loop hands a mouse click to the screen. */
    public void mouseClick(int mouseX, int mouseY, int mouseButton) {
        func_73864_a(mouseX, mouseY, mouseButton);
    }

    /** The game's input loop hands a key press to the screen. */
    public void keyPress(char typedChar, int keyCode) {
        func_73869_a(typedChar, keyCode);
    }
}
