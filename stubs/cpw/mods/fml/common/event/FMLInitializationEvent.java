// Stand-in for Forge (not Forge): the lifecycle event that follows FMLPreInitializationEvent.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
