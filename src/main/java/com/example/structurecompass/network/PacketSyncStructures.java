/*
 * Carries a list of string ids as one message: toBytes writes a 4-byte count, then for each id a
 * 4-byte length and its UTF-8 bytes, and fromBytes reads that layout back into a new ArrayList.
 */
package com.example.structurecompass.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's reply to PacketRequestStructures: the ids of the structures the server knows.
 */
public class PacketSyncStructures implements IMessage {
    public List<String> structureIds;

    public PacketSyncStructures() {}

    public PacketSyncStructures(List<String> structureIds) {
        this.structureIds = structureIds;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int count = buf.readInt();
        structureIds = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            int length = buf.readInt();
            // Rejects a negative length or one longer than the bytes left, so a corrupt length
            // fails with IndexOutOfBoundsException before an oversized array is allocated.
            if (length < 0 || length > buf.readableBytes()) {
                throw new IndexOutOfBoundsException("Invalid structure id length: " + length);
            }
            byte[] bytes = new byte[length];
            buf.readBytes(bytes);
            structureIds.add(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(structureIds.size());
        for (String id : structureIds) {
            byte[] bytes = id.getBytes(StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    }
}
