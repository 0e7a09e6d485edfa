/*
 * Completes the round trip begun by PacketRequestStructures: the structureIds carried by each
 * PacketSyncStructures go to the static GuiStructureSelect.updateServerStructures, and no message
 * is sent back.
 */
package com.example.structurecompass.network;

import com.example.structurecompass.client.gui.GuiStructureSelect;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public class PacketSyncStructuresHandler implements IMessageHandler<PacketSyncStructures, IMessage> {

    @Override
    public IMessage onMessage(PacketSyncStructures message, MessageContext ctx) {
        GuiStructureSelect.updateServerStructures(message.structureIds);
        return null; // no reply
    }
}
