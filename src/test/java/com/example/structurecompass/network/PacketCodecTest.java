/*
 * Checks that network messages survive an encode/decode round trip and that a length prefix longer
 * than the remaining bytes is refused. encode runs toBytes into a fresh buffer and copies out the
 * written bytes; the tests decode those bytes with fromBytes into an empty message and compare.
 */
package com.example.structurecompass.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PacketCodecTest {

    private static byte[] encode(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        return ByteBufUtil.getBytes(buf);
    }

    @Test
    public void locatePacketComesThroughUnchanged() {
        byte[] sent = encode(new PacketLocateStructure("Ruïne_Ω"));
        PacketLocateStructure received = new PacketLocateStructure();
        received.fromBytes(Unpooled.wrappedBuffer(sent));

        byte[] name = "Ruïne_Ω".getBytes(StandardCharsets.UTF_8);
        // A 4-byte length plus the UTF-8 bytes: "Ruïne_Ω" has 7 chars but 9 bytes, since ï and Ω
        // take two each, so 13 in all.
        assertEquals(4 + name.length, sent.length);
        assertArrayEquals(sent, encode(received));
    }

    @Test
    public void syncPacketComesThroughUnchanged() {
        // The empty id checks that a zero length reads back as an empty string.
        List<String> ids = Arrays.asList("silo", "bunker_ß", "");
        PacketSyncStructures received = new PacketSyncStructures();
        received.fromBytes(Unpooled.wrappedBuffer(encode(new PacketSyncStructures(ids))));
        assertEquals(ids, received.structureIds);
    }

    @Test
    public void fromBytesRefusesALengthPastTheBytesLeft() {
        IMessage[] messages = {new PacketLocateStructure(), new PacketSyncStructures()};
        for (IMessage message : messages) {
            ByteBuf buf = Unpooled.buffer();
            if (message instanceof PacketSyncStructures) {
                buf.writeInt(1);
            }
            // After the count the sync packet needs, this claims 5 bytes but supplies 2, so
            // fromBytes must throw.
            buf.writeInt(5).writeBytes(new byte[] {'a', 'b'});
            try {
                message.fromBytes(buf);
                fail(message.getClass().getSimpleName() + " read past the end");
            } catch (IndexOutOfBoundsException expected) {
                // refused
            }
        }
    }
}
