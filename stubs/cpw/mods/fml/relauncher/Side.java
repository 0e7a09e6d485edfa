// Stand-in for Forge (not Forge).
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
