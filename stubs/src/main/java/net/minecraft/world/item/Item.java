// Stand-in for Minecraft: an item and its properties.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    final Properties properties;

    /**
     * Minecraft's Item constructor fails at once when the properties carry no id; in this stub a
     * missing id only shows up when getName reads it.
     */
    public Item(Properties properties) {
        this.properties = properties;
    }

    @SuppressWarnings("unchecked")
    <T> T component(DataComponentType<T> type) {
        return (T) properties.components.get(type);
    }

    public Component getName(ItemStack stack) {
        Identifier id = properties.id.identifier();
        return Component.translatable("item." + id.namespace() + "." + id.path());
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> consumer, TooltipFlag flag) {
    }

    /**
     * Minecraft's isFoil reads the stack's glint override and otherwise whether it is enchanted;
     * here it is always false unless a subclass overrides it.
     */
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return false;
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        Rarity rarity = Rarity.COMMON;
        int maxStackSize = 64;
        int maxDamage;
        ResourceKey<Item> id;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** A damageable item does not stack. */
        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
