// Stand-in for Forge (not Forge): hands out the channels and keeps them for the launcher.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.ArrayList;
import java.util.List;

public enum NetworkRegistry {
    INSTANCE;

    public final List<SimpleNetworkWrapper> channels = new ArrayList<SimpleNetworkWrapper>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.add(channel);
        return channel;
    }
}
