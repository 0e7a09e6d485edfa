/*
 * Makes an item whose use opens the structure selection screen. The screen opens only when the
 * world's field_72995_K flag is set, and the held stack is returned unchanged in every case.
 */
package com.example.structurecompass.item;

import com.example.structurecompass.client.gui.GuiStructureSelect;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemStructureCompass extends Item {

    public ItemStructureCompass() {
        super();
        this.func_77655_b("structure_compass");
        this.func_111206_d("structurecompass:structure_compass");
        this.func_77625_d(1);
        this.func_77637_a(CreativeTabs.field_78040_i);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // openSelectGui is marked SideOnly(CLIENT), so it is absent outside the client, and this
        // flag check is what keeps the call from being reached there.
        if (world.field_72995_K) {
            openSelectGui();
        }
        // Returning the same stack leaves nothing consumed or replaced.
        return stack;
    }

    @SideOnly(Side.CLIENT)
    private void openSelectGui() {
        Minecraft.func_71410_x().func_147108_a(new GuiStructureSelect());
    }
}
