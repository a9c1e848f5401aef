// Stand-in for Minecraft: a player's item cooldowns, by cooldown group.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ItemCooldowns {
    private final Map<Identifier, Integer> remaining = new HashMap<>();

    public void addCooldown(Identifier group, int ticks) {
        remaining.put(group, ticks);
    }

    public boolean isOnCooldown(ItemStack stack) {
        // The group is always the item's registry key here; Minecraft first takes the group from
        // the stack's use-cooldown component.
        return getRemainingTicks(BuiltInRegistries.ITEM.getKey(stack.getItem())) > 0;
    }

    public int getRemainingTicks(Identifier group) {
        return remaining.getOrDefault(group, 0);
    }

    public void tick() {
        remaining.replaceAll((group, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
