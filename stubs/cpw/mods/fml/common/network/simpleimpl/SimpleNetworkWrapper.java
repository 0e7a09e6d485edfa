// Stand-in for Forge (not Forge): client and server live in one process, as in single player, so a
// message is encoded into a ByteBuf, decoded into a new instance and handled at once.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public class SimpleNetworkWrapper {
    /** One registered message type: the side that receives it and the handler called there. */
    public static class Registration {
        public final Class<? extends IMessage> type;
        public final IMessageHandler<IMessage, IMessage> handler;
        public final int discriminator;
        public final Side side;

        Registration(Class<? extends IMessage> type, IMessageHandler<IMessage, IMessage> handler, int discriminator, Side side) {
            this.type = type;
            this.handler = handler;
            this.discriminator = discriminator;
            this.side = side;
        }
    }

    public final String name;
    public final List<Registration> registrations = new ArrayList<Registration>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageClass, int discriminator, Side side) {
        try {
            IMessageHandler<IMessage, IMessage> handler = (IMessageHandler<IMessage, IMessage>) handlerClass.newInstance();
            registrations.add(new Registration(messageClass, handler, discriminator, side));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create handler " + handlerClass.getName(), e);
        }
    }

    /** The client's player is the one that sends, as in single player. */
    public void sendToServer(IMessage message) {
        deliver(message, Side.SERVER, (EntityPlayerMP) Minecraft.func_71410_x().field_71439_g);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        deliver(message, Side.CLIENT, player);
    }

    private void deliver(IMessage message, Side side, EntityPlayerMP player) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(find(side, message.getClass(), -1).discriminator);
        message.toBytes(buf);

        Registration registration = find(side, null, buf.readByte());
        IMessage received;
        try {
            received = registration.type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create message " + registration.type.getName(), e);
        }
        received.fromBytes(buf);
        IMessage reply = registration.handler.onMessage(received, new MessageContext(player.field_71135_a));
        if (reply != null) {
            if (side == Side.SERVER) {
                sendTo(reply, player);
            } else {
                sendToServer(reply);
            }
        }
    }

    /** Finds the registration for side by message type, or by discriminator when type is null. */
    private Registration find(Side side, Class<?> type, int discriminator) {
        for (Registration registration : registrations) {
            if (registration.side == side && (type != null ? registration.type == type : registration.discriminator == discriminator)) {
                return registration;
            }
        }
        throw new IllegalArgumentException("No message " + (type != null ? type.getName() : "#" + discriminator) + " registered on channel " + name + " for " + side);
    }
}
