// Stand-in for Minecraft: a living entity: health from its type's default attributes, damage,
// effects ticked each tick, and item use (onUseTick each tick while held, releaseUsing on release).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder();
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    /** Lowers health on the server; the hurt sound plays, or the death sound and die at 0. */
    public boolean hurt(DamageSource source, float amount) {
        // No armor, resistance or invulnerability time lowers the amount here, as they do in
        // Minecraft.
        if (level().isClientSide() || !isAlive())
            return false;
        health = Math.max(0.0F, health - amount);
        SoundEvent sound = health > 0 ? getHurtSound(source) : getDeathSound();
        if (sound != null)
            playSound(sound, 1.0F, 1.0F);
        if (health == 0)
            die(source);
        return true;
    }

    /**
     * Empty here, where Minecraft's die drops loot and marks the entity dead.
     */
    public void die(DamageSource source) {
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    /** A new instance of an effect replaces the one running. */
    public boolean addEffect(MobEffectInstance effect) {
        // Minecraft instead merges with a running instance, keeping the higher amplifier or longer
        // duration.
        effects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.getUseDuration(this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    /** Letting go of the use key. */
    public void releaseUsingItem() {
        ItemStack released = useItem;
        useItem = ItemStack.EMPTY;
        released.releaseUsing(level(), this, useItemRemaining);
    }

    /** True when no block stands between the two entities' eyes. */
    public boolean hasLineOfSight(Entity other) {
        // No range limit or same-level check, both of which Minecraft's hasLineOfSight makes.
        return level().clip(new ClipContext(getEyePosition(1.0F), other.getEyePosition(1.0F),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    /** Effects, then the item in use, then the AI step and movement. */
    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance effect : List.copyOf(effects.values()))
            if (!effect.tick(this))
                effects.remove(effect.getEffect().value(), effect);
        if (isUsingItem())
            useItem.onUseTick(level(), this, --useItemRemaining);
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide())
            serverAiStep();
        move();
    }

    protected void serverAiStep() {
    }
}
