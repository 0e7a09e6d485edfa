// Stand-in for Forge (not Forge): the launcher fills the set of loaded mod ids.
package cpw.mods.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader {
    /** The ids of the @Mod classes loaded, plus those the launcher is told are installed. */
    public static final Set<String> loadedMods = new HashSet<String>();

    public static boolean isModLoaded(String modid) {
        return loadedMods.contains(modid);
    }
}
