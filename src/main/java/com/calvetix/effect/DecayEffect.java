/*
 * A harmful effect that, every 20 ticks, deals the configured magic damage and reapplies short
 * Slowness II and Weakness, with Weakness at decay's own amplifier.
 */
package com.calvetix.effect;

import com.calvetix.config.ModConfig;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class DecayEffect extends MobEffect {
    public DecayEffect() {
        super(MobEffectCategory.HARMFUL, 0x007755);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        double dmg = ModConfig.INSTANCE.decayDamagePerSecond;
        entity.hurt(entity.damageSources().magic(), (float) dmg);

        // Slowness 2 — reduces move speed
        entity.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 25, 1, false, false, false));
        // Weakness — reduces attack damage
        entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 25, amplifier, false, false, false));
        // Returning true keeps the effect active.
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tick, int amplifier) {
        return tick % 20 == 0; // once per second
    }
}
