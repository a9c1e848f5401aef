/*
 * Registers an epic crafting item that stacks to 16 under CalveTix.CORE_KEY, always glints, and
 * shows a fixed lore tooltip.
 */
package com.calvetix.item;

import com.calvetix.CalveTix;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * LifeCoreItem — An EPIC, always-glinting item with a lore tooltip. Rarity is EPIC.
 */
public class LifeCoreItem extends Item {
    public LifeCoreItem() {
        super(new Item.Properties().rarity(Rarity.EPIC).stacksTo(16).setId(CalveTix.CORE_KEY));
    }

    /**
     * Returns true for every stack, so the glint shows with or without enchantments.
     */
    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }

    /**
     * Adds a blank spacer, four lore lines and a gold italic crafting note, all fixed literals;
     * context, display and flag are not read, so the tooltip is the same in every view.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
        consumer.accept(Component.literal(""));
        consumer.accept(Component.literal("A fragment of concentrated life energy").withStyle(ChatFormatting.AQUA));
        consumer.accept(Component.literal("recovered from an ancient guardian.").withStyle(ChatFormatting.AQUA));
        consumer.accept(Component.literal("It hums with immense power and is").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("warm to the touch.").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal(""));
        consumer.accept(Component.literal(">> Required for crafting the Life Incinerator").withStyle(ChatFormatting.GOLD, ChatFormatting.ITALIC));
    }
}
