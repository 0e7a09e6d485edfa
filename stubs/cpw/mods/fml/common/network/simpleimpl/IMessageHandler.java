// Stand-in for Forge (not Forge).
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** A non-null reply is sent back to the side the message came from. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
