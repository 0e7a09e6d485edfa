/*
 * Defines an empty request message and its handler. The handler gathers structure names by calling
 * the static NBTStructure.listStructures through reflection, then answers the sending player with
 * a PacketSyncStructures holding those names.
 */
package com.example.structurecompass.network;

import com.example.structurecompass.Structurecompass;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketRequestStructures implements IMessage {

    /**
     * The message carries no payload, so its arrival alone is the request; if fields are added,
     * fromBytes must read them in the order toBytes writes them.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        // No fields
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // No fields
    }

    public static class Handler implements IMessageHandler<PacketRequestStructures, IMessage> {
        @Override
        public IMessage onMessage(PacketRequestStructures message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Without a player there is nobody to answer, so the request is dropped with no reply.
            if (player == null) return null;

            List<String> structNames = new ArrayList<String>();
            try {
                // Use reflection to call com.hbm.world.gen.nbt.NBTStructure.listStructures()
                Class<?> nbtClass = Class.forName("com.hbm.world.gen.nbt.NBTStructure");
                // getMethod takes no parameter types, and invoke(null) needs the method to be
                // static; either mismatch throws and is swallowed below.
                Method listMethod = nbtClass.getMethod("listStructures");
                @SuppressWarnings("unchecked")
                List<String> structList = (List<String>) listMethod.invoke(null);
                // A null result leaves the list empty, and a non-String element throws while
                // iterating, keeping only the names copied so far.
                if (structList != null) {
                    for (String s : structList) {
                        structNames.add(s);
                    }
                }
            } catch (Throwable t) {
                // Failures are ignored; the client receives whatever was collected
            }

            // The reply goes out through sendTo rather than as the return value, so onMessage
            // still returns null.
            Structurecompass.network.sendTo(new PacketSyncStructures(structNames), player);
            return null;
        }
    }
}
