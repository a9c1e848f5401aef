// Stand-in for Minecraft: a stack of an item, with its damage.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
        this.count = item == null ? 0 : 1;
    }

    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item.properties.maxDamage; }
    public int getMaxStackSize() { return item.properties.maxStackSize; }
    public Rarity getRarity() { return item.properties.rarity; }
    public boolean hasFoil() { return item.isFoil(this); }
    public Component getHoverName() { return item.getName(this); }

    /** Adds damage; the stack breaks (empties) when it reaches the item's durability. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (getMaxDamage() <= 0)
            return;
        damage += amount;
        if (damage >= getMaxDamage())
            count = 0;
    }

    /** A right-click with this stack; nothing happens while the item cools down. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // In this stub the cooldown check happens in ItemStack.use itself. In Minecraft,
        // ItemStack.use goes straight to the item, and the game mode's use handling skips items on
        // cooldown.
        if (player.getCooldowns().isOnCooldown(this))
            return InteractionResult.PASS;
        return item.use(level, player, hand);
    }

    public int getUseDuration(LivingEntity entity) {
        return item.getUseDuration(this, entity);
    }

    public void onUseTick(Level level, LivingEntity entity, int remainingUseDuration) {
        item.onUseTick(level, entity, this, remainingUseDuration);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        item.releaseUsing(this, level, entity, timeLeft);
    }
}
