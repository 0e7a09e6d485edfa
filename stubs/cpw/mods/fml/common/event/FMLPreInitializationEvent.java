// Stand-in for Forge (not Forge): the first lifecycle event the loader hands a mod.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {
}
