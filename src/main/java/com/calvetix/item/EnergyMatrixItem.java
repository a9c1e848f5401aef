/*
 * Registers a rare crafting item that stacks to 16 under CalveTix.ENERGY_MATRIX_KEY and always
 * shows the enchantment glint, whatever the stack holds.
 */
package com.calvetix.item;

import com.calvetix.CalveTix;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * EnergyMatrixItem — A RARE, always-glinting item stacking up to 16.
 */
public class EnergyMatrixItem extends Item {
    public EnergyMatrixItem() {
        super(new Item.Properties().rarity(Rarity.RARE).stacksTo(16).setId(CalveTix.ENERGY_MATRIX_KEY));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
