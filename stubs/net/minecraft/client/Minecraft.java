// Stand-in for Minecraft 1.7.10 (not the game): the one client, with no window; it prints the
// screens it opens and closes and the chat it shows.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IChatComponent;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    /** The GUI size of the window. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    /** The open screen, or null. */
    public GuiScreen field_71462_r;
    /** The client's player; in single player it is the server's one player. */
    public EntityPlayerMP field_71439_g;
    public final FontRenderer field_71466_p = new FontRenderer();

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** displayGuiScreen: closes the open screen and opens screen at the window size; null closes. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        System.out.println("screen: " + (screen != null ? screen.getClass().getSimpleName() : "none"));
        if (screen != null) {
            screen.setWorldAndResolution(this, WIDTH, HEIGHT);
        }
    }

    public void printChatMessage(IChatComponent message) {
        System.out.println("chat: " + FontRenderer.stripFormatting(message.getUnformattedText()));
    }
}
