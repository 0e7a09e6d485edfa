/*
 * Sets up the mod's network channel and the compass item during pre-initialisation, then adds the
 * item's crafting recipe during initialisation. The channel carries three message types: two
 * handled on the server and one on the client. The recipe in init uses structureCompass, so it
 * depends on preInit having created and registered the item first. The static network field is
 * what the selection screen uses to send its requests, and it stays null until preInit has run.
 */
package com.example.structurecompass;

import com.example.structurecompass.item.ItemStructureCompass;
import com.example.structurecompass.network.PacketLocateStructure;
import com.example.structurecompass.network.PacketRequestStructures;
import com.example.structurecompass.network.PacketSyncStructures;
import com.example.structurecompass.network.PacketSyncStructuresHandler;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

@Mod(
    modid = Structurecompass.MODID,
    name = "Structure Compass Mod",
    version = Structurecompass.VERSION
)
public class Structurecompass {
    public static final String MODID = "structurecompass";
    public static final String VERSION = "1.0.0";

    /**
     * Shared by every sender in the mod through static access; it must not be used before preInit
     * assigns it.
     */
    public static SimpleNetworkWrapper network;
    public static Item structureCompass;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        network = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        // The discriminators 0, 1 and 2 must be unique on this channel and registered in the same
        // order on both sides, because they identify each message type on the wire.
        network.registerMessage(PacketLocateStructure.Handler.class, PacketLocateStructure.class, 0, Side.SERVER);
        network.registerMessage(PacketRequestStructures.Handler.class, PacketRequestStructures.class, 1, Side.SERVER);
        network.registerMessage(PacketSyncStructuresHandler.class, PacketSyncStructures.class, 2, Side.CLIENT);

        structureCompass = new ItemStructureCompass();
        GameRegistry.registerItem(structureCompass, "structure_compass");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Daftarkan resep crafting sederhana
        GameRegistry.addRecipe(new ItemStack(structureCompass),
            "EDE",
            "DCD",
            "EDE",
            'E', net.minecraft.init.Items.field_151166_bC, // Emerald
            'D', net.minecraft.init.Items.field_151045_i,  // Diamond
            'C', net.minecraft.init.Items.field_151111_aL  // Compass
        );
    }
}
