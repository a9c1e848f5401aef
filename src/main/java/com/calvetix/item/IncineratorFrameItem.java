/*
 * Registers a rare crafting item that stacks to 16 under CalveTix.INCINERATOR_FRAME_KEY and always
 * shows the enchantment glint, whatever the stack holds.
 */
package com.calvetix.item;

import com.calvetix.CalveTix;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * IncineratorFrameItem — A RARE, always-glinting item stacking up to 16.
 */
public class IncineratorFrameItem extends Item {
    public IncineratorFrameItem() {
        super(new Item.Properties().rarity(Rarity.RARE).stacksTo(16).setId(CalveTix.INCINERATOR_FRAME_KEY));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
