// Stand-in for Minecraft 1.7.10 (not the game): a one-line text box whose cursor stays at the end.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    /** x and y */
    public int field_146209_f;
    public int field_146210_g;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private boolean background = true;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.width = width;
        this.height = height;
    }

    /** setMaxStringLength */
    public void func_146203_f(int length) {
        maxLength = length;
    }

    /** setFocused */
    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    /** setEnableBackgroundDrawing */
    public void func_146205_d(boolean background) {
        this.background = background;
    }

    /** getText */
    public String func_146179_b() {
        return text;
    }

    /** updateCursorCounter: the cursor does not blink here. */
    public void func_146178_a() {
    }

    /** isFocused */
    public boolean func_146206_l() {
        return focused;
    }

    /** textboxKeyTyped: when focused, takes a printable character or Backspace (key 14). */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        if (keyCode == 14) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
            }
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00A7') {
            if (text.length() < maxLength) {
                text += typedChar;
            }
            return true;
        }
        return false;
    }

    /** mouseClicked: a click inside focuses the field, one outside unfocuses it. */
    public void func_146192_a(int mouseX, int mouseY, int mouseButton) {
        focused = mouseX >= field_146209_f && mouseX < field_146209_f + width
            && mouseY >= field_146210_g && mouseY < field_146210_g + height;
    }

    /** drawTextBox: the text, with a cursor while focused. */
    public void func_146194_f() {
        String shown = text + (focused ? "_" : "");
        if (!shown.isEmpty()) {
            font.func_78276_b(shown, field_146209_f + (background ? 4 : 0), field_146210_g + (height - 8) / 2, 0xE0E0E0);
        }
    }
}
