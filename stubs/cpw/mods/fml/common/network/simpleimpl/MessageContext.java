// Stand-in for Forge (not Forge).
package cpw.mods.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler) {
        this.serverHandler = serverHandler;
    }

    /** The connection of the player who sent the message (or receives it, on the client). */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
