// Stand-in for Minecraft 1.7.10 (not the game): the server's player.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    /** The player's connection. */
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(WorldServer world) {
        super(world);
    }

    /** addChatMessage: hands the message to the player's client, which shows it. */
    public void func_145747_a(IChatComponent message) {
        Minecraft.func_71410_x().printChatMessage(message);
    }
}
