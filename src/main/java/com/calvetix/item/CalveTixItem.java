/*
 * Implements a hold-to-charge beam weapon whose effect depends on how long the use button is held.
 * use starts a main-hand use that can last 72000 ticks. While it is held, onUseTick plays local
 * sounds and particles that escalate at 3, 15 and 60 ticks. On release, releaseUsing picks one of
 * three beam routines from the elapsed ticks; each finds targets on the server, scales damage and
 * decay through getBossDamage and getBossDecayDuration, draws its path with spawnBeamParticles and
 * wears the stack. The cooldown call in every beam sits outside the server-only block, so it runs
 * on both sides.
 */
package com.calvetix.item;

import com.calvetix.CalveTix;
import com.calvetix.config.ModConfig;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * CalveTixItem — The main weapon of the Life Incinerator mod.
 *
 * Rarity: EPIC
 *
 * Controls (main hand, hold right-click and release):
 *   Released before 15 ticks  → PRIMARY beam  (pierces mobs along the line)
 *   Released at 15–59 ticks   → SHORT beam    (45 dmg AoE, 10s cooldown)
 *   Released at 60+ ticks     → CHARGED beam  (AoE explosion)
 *   Primary hits may crit for configured critical damage
 */
public class CalveTixItem extends Item {

    /**
     * Builds a single-stacking item with 1200 durability under CalveTix.INCINERATOR_KEY; the beams
     * spend 1, 3 or 5 per shot, so a fresh item lasts 1200 primary shots or 240 full charges.
     */
    public CalveTixItem() {
        super(new Properties()
                .rarity(Rarity.EPIC)
                .stacksTo(1)
                .durability(1200)
                .setId(CalveTix.INCINERATOR_KEY));
    }

    /**
     * Builds the tooltip from fixed literal lines, with blank literals as spacers between the
     * lore, primary and charged sections; context, display and flag are not read.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
            TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
        consumer.accept(Component.literal(""));
        consumer.accept(
                Component.literal("Forged from forgotten technology and").withStyle(ChatFormatting.AQUA));
        consumer.accept(
                Component.literal("fueled by living energy. Legends claim it")
                        .withStyle(ChatFormatting.AQUA));
        consumer.accept(
                Component.literal("was built by an ancient civilization to")
                        .withStyle(ChatFormatting.AQUA));
        consumer.accept(
                Component.literal("protect the world—but in the wrong hands,")
                        .withStyle(ChatFormatting.AQUA));
        consumer.accept(
                Component.literal("it can bring ruin.").withStyle(ChatFormatting.AQUA));
        consumer.accept(Component.literal(""));
        // Each stat line appends a white value to a colored label, so the two halves keep separate
        // styles in one line.
        consumer.accept(
                Component.literal("Primary: ").withStyle(ChatFormatting.YELLOW)
                        .append(Component.literal("14 hearts dmg, pierces 3 mobs")
                                .withStyle(ChatFormatting.WHITE)));
        consumer.accept(
                Component.literal("  Applies: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal("Decay I (8s)")
                                .withStyle(ChatFormatting.DARK_AQUA)));
        consumer.accept(
                Component.literal("Charged: ").withStyle(ChatFormatting.RED)
                        .append(Component.literal("40 hearts dmg, 5-block AoE")
                                .withStyle(ChatFormatting.WHITE)));
        consumer.accept(
                Component.literal("  Applies: ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal("Decay II (15s)")
                                .withStyle(ChatFormatting.DARK_AQUA)));
        consumer.accept(Component.literal(""));
        consumer.accept(
                Component.literal("5% Critical Hit -> 60 hearts + explosion")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.ITALIC));
    }

    /**
     * Every stack gets the same dark red bold literal name, so no translation key is looked up.
     */
    @Override
    public Component getName(ItemStack stack) {
        return Component.literal("Life Incinerator")
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
    }

    // ══════════════ USE MECHANICS ══════════════

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Off-hand use is refused, so charging, and with it every beam, can only begin from the
        // main hand.
        if (hand == InteractionHand.OFF_HAND)
            return InteractionResult.FAIL;
        // startUsingItem begins the hold whose remaining time onUseTick and releaseUsing read back
        // as timeLeft.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.SPEAR;
    }

    /**
     * timeLeft starts at this value, and both onUseTick and releaseUsing compute ticks held as
     * 72000 minus timeLeft, so the three numbers must change together.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }

    // ══════════════ CHARGING EFFECTS ══════════════

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int timeLeft) {
        // Every charge effect is a local sound or client particle, so the server returns at once.
        if (!level.isClientSide())
            return;

        // Example: timeLeft 71940 gives ticksUsed 60, the first tick of the full-charge stage.
        int ticksUsed = 72000 - timeLeft;

        // ── Charge-sound system ──────────────────────────────────────
        int soundInterval = ticksUsed < 15 ? 8 : (ticksUsed < 60 ? 4 : 2);
        // Volume climbs 0.012 per tick from 0.25 and reaches its 1.0 cap at 63 ticks; pitch climbs
        // 0.018 per tick from 0.45 and reaches its 1.5 cap at 59 ticks.
        float soundVol = 0.25f + Math.min(ticksUsed * 0.012f, 0.75f);
        float soundPitch = 0.45f + Math.min(ticksUsed * 0.018f, 1.05f);
        // With the interval chosen above, pulses come every 8 ticks under 15 held, every 4 up to
        // 59, then every 2, quickening at the same thresholds releaseUsing uses; tick 0 always
        // plays.
        if (ticksUsed % soundInterval == 0) {
            level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
                    CalveTix.ENERGY_PULSE, SoundSource.PLAYERS, soundVol, soundPitch, false);
        }

        // Orbit angles are driven by world game time rather than ticksUsed, so they keep turning
        // at a steady rate; the muzzle sits 0.9 blocks ahead of the eyes along the view.
        long t = level.getGameTime();
        Vec3 eyePos = entity.getEyePosition(1.0f);
        Vec3 look = entity.getViewVector(1.0f);
        Vec3 muzzle = eyePos.add(look.scale(0.9));

        // ── Stage 1: Orbiting sparks ─────────────────────────────────
        if (ticksUsed >= 3) {
            // The radius grows 0.012 per tick with no cap, e.g. 0.67 blocks at tick 10 and 1.27 at
            // tick 60; one spark per tick at 1.25 above the feet, drifting slightly upward.
            double radius1 = 0.55 + ticksUsed * 0.012;
            double angle1 = t * 0.22;
            Vec3 p1 = entity.position().add(
                    Math.cos(angle1) * radius1, 1.25, Math.sin(angle1) * radius1);
            level.addParticle(CalveTix.ENERGY_SPARK,
                    p1.x, p1.y, p1.z, 0.0, 0.015, 0.0);
        }

        // ── Stage 2: Counter-rotating, tightening plasma ring ────────
        if (ticksUsed >= 15) {
            // The ring tightens 0.007 per tick past tick 15 and stops once 0.30 has been taken
            // off, so the radius falls from 0.65 to 0.35 by tick 58.
            double shrink = Math.min((ticksUsed - 15) * 0.007, 0.30);
            double radius2 = 0.65 - shrink;
            for (int i = 0; i < 2; i++) {
                // The first point turns forward and the second turns backward from half a turn
                // away, giving two counter-rotating particles per tick.
                double angle2 = t * 0.38 * (i == 0 ? 1 : -1) + i * Math.PI;
                Vec3 p2 = entity.position().add(
                        Math.cos(angle2) * radius2, 1.25, Math.sin(angle2) * radius2);
                level.addParticle(CalveTix.BLUE_PLASMA,
                        p2.x, p2.y, p2.z, 0.0, 0.008, 0.0);
            }
            // Every third tick one plasma puff appears up to 0.125 blocks from the muzzle on each
            // axis.
            if (ticksUsed % 3 == 0) {
                Vec3 burst = muzzle.add(
                        (Math.random() - 0.5) * 0.25,
                        (Math.random() - 0.5) * 0.25,
                        (Math.random() - 0.5) * 0.25);
                level.addParticle(CalveTix.BLUE_PLASMA,
                        burst.x, burst.y, burst.z, 0.0, 0.02, 0.0);
            }
        }

        // ── Stage 3: Beam preview ────────────────────────────────────
        if (ticksUsed >= 60) {
            // Three trail particles a third of a turn apart circle on a fixed 0.32 radius.
            double ringR = 0.32;
            for (int i = 0; i < 3; i++) {
                double angle3 = t * 0.55 + i * (Math.PI * 2.0 / 3.0);
                Vec3 p3 = entity.position().add(
                        Math.cos(angle3) * ringR, 1.25, Math.sin(angle3) * ringR);
                level.addParticle(CalveTix.BEAM_TRAIL,
                        p3.x, p3.y, p3.z, 0.0, 0.0, 0.0);
            }
            // The preview line places 7 particles from 0.3 to 2.4 blocks past the muzzle, one
            // every 0.35.
            for (double d = 0.3; d < 2.5; d += 0.35) {
                Vec3 tp = muzzle.add(look.scale(d));
                level.addParticle(CalveTix.BEAM_TRAIL,
                        tp.x, tp.y, tp.z, 0.0, 0.0, 0.0);
            }
            // A shockwave puff at the muzzle every 8 ticks marks the full charge.
            if (ticksUsed % 8 == 0) {
                level.addParticle(CalveTix.SHOCKWAVE,
                        muzzle.x, muzzle.y, muzzle.z, 0.0, 0.0, 0.0);
            }
        }
    }

    // ══════════════ FIRING LOGIC ══════════════

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Only players fire; any other user gets false and nothing happens.
        if (entity instanceof Player player) {
            int ticksUsed = 72000 - timeLeft;

            // Same thresholds as onUseTick: under 15 ticks fires the primary beam, 15 to 59 the
            // short beam, 60 or more the charged beam; e.g. 40 ticks held fires the short beam.
            if (ticksUsed < 15) {
                firePrimaryBeam(level, player, stack);
            } else if (ticksUsed < 60) {
                fireShortChargedBeam(level, player, stack);
            } else {
                fireChargedBeam(level, player, stack);
            }
            return true;
        }
        return false;
    }

    // ══════════════ SECONDARY BEAM — SHORT (45 dmg, 60-block) ══════════════

    private void fireShortChargedBeam(Level level, Player player, ItemStack stack) {
        // Range, splash and damage here are fixed numbers, not read from ModConfig.
        double range = 60.0;
        Vec3 start = player.getEyePosition(1.0f);
        Vec3 look = player.getViewVector(1.0f);
        Vec3 end = start.add(look.scale(range));

        // The raycast runs on both sides, but only the server uses hitPos: the first pickable
        // entity or block within 60 blocks, or the far end of the line when nothing is struck.
        HitResult hit = getPlayerRaycast(level, player, start, end, range);
        Vec3 hitPos = hit.getLocation();

        if (!level.isClientSide()) {
            ServerLevel serverLevel = (ServerLevel) level;
            double splashRadius = 2.5;
            float dmg = 45.0f;

            // Candidates come from a box 60 blocks around the player and are then kept only if
            // within 2.5 blocks of the impact.
            level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(range))
                    .forEach(target -> {
                        if (target == player)
                            return;
                        double dist = target.position().distanceTo(hitPos);
                        if (dist > splashRadius)
                            return;

                        // A target within 0.2 of the impact gives too short an offset to push
                        // along, so the beam direction is used instead.
                        Vec3 pushDir = target.position().subtract(hitPos).normalize();
                        if (target.position().distanceTo(hitPos) < 0.2)
                            pushDir = look;

                        // Damage falls linearly from 45 at the impact to 0 at 2.5 blocks; e.g. a
                        // target 1.0 away takes 45 × 0.6 = 27 before boss adjustment.
                        float finalDmg = (float) (dmg * (1.0 - (dist / splashRadius)));
                        float bossDmg = getBossDamage(target, finalDmg);

                        // Results of 2 or less get no damage, decay or knockback; at 45 base that
                        // cuts off non-boss targets beyond about 2.39 blocks.
                        if (bossDmg > 2.0f) {
                            target.hurt(level.damageSources().playerAttack(player), bossDmg);
                            // Decay at amplifier 1 (level II) for 160 ticks, or the shared boss
                            // duration for the three bosses.
                            target.addEffect(new MobEffectInstance(
                                    CalveTix.DECAY_HOLDER, getBossDecayDuration(target, 160), 1));
                            // Horizontal push of 1.2 away from the impact plus 0.5 upward;
                            // hurtMarked makes the server send the new velocity to clients.
                            target.setDeltaMovement(target.getDeltaMovement().add(
                                    pushDir.x * 1.2, 0.5, pushDir.z * 1.2));
                            target.hurtMarked = true;
                        }
                    });

            spawnBeamParticles(serverLevel, start, hitPos, false);
            serverLevel.sendParticles(CalveTix.SHOCKWAVE,
                    hitPos.x, hitPos.y + 0.2, hitPos.z, 1, 0, 0, 0, 0);
            serverLevel.sendParticles(CalveTix.BLUE_PLASMA,
                    hitPos.x, hitPos.y + 0.5, hitPos.z, 30, 0.8, 0.8, 0.8, 0.1);
            serverLevel.sendParticles(ParticleTypes.EXPLOSION,
                    hitPos.x, hitPos.y, hitPos.z, 1, 0, 0, 0, 0);

            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    CalveTix.BEAM_FIRE, SoundSource.PLAYERS, 1.2f, 1.0f);
            level.playSound(null, hitPos.x, hitPos.y, hitPos.z,
                    CalveTix.BEAM_IMPACT, SoundSource.PLAYERS, 1.5f, 0.8f);

            // Compares by identity to find which hand holds this exact stack, so hurtAndBreak
            // reports breakage against the right slot.
            var slot = player.getItemInHand(InteractionHand.MAIN_HAND) == stack
                    ? EquipmentSlot.MAINHAND
                    : EquipmentSlot.OFFHAND;
            // Short beam costs 3 durability.
            stack.hurtAndBreak(3, player, slot);
        }

        // 10 second cooldown (200 ticks)
        player.getCooldowns().addCooldown(BuiltInRegistries.ITEM.getKey(this), 200);
    }

    // ══════════════ PRIMARY BEAM (quick release) ══════════════

    private void firePrimaryBeam(Level level, Player player, ItemStack stack) {
        // Primary range, pierce count, damage, crit values, decay time and cooldown all come from
        // ModConfig at fire time.
        double range = ModConfig.INSTANCE.incineratorBeamRange;
        Vec3 start = player.getEyePosition(1.0f);
        Vec3 look = player.getViewVector(1.0f);

        if (!level.isClientSide()) {
            ServerLevel serverLevel = (ServerLevel) level;
            int pierced = 0;
            int maxPierce = ModConfig.INSTANCE.primaryPierceCount;

            // The box is swept from the player along the view and padded 2 blocks; sorting by
            // squared distance makes the pierce limit take the nearest targets first.
            List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class,
                    player.getBoundingBox().expandTowards(look.scale(range)).inflate(2.0));
            entities.sort((a, b) -> Double.compare(
                    a.distanceToSqr(player), b.distanceToSqr(player)));

            Vec3 beamEnd = start.add(look.scale(range));

            for (LivingEntity target : entities) {
                if (target == player)
                    continue;
                // Stops once maxPierce targets are hit; a maxPierce of 0 or less hits nothing and
                // the beam is drawn to full range.
                if (pierced >= maxPierce)
                    break;

                Vec3 toCenter = target.getBoundingBox().getCenter();
                Vec3 dir = look.normalize();
                Vec3 tc = toCenter.subtract(start);
                // t projects the target's center onto the view ray; a negative t means behind the
                // eyes and a t above range lies past the beam's end, and both are skipped.
                double t = tc.dot(dir);

                if (t < 0 || t > range)
                    continue;

                // Targets whose center lies more than 1.5 blocks from the ray are missed, e.g. a
                // mob centered 2 blocks to the side at any distance.
                Vec3 closest = start.add(dir.scale(t));
                if (closest.distanceTo(toCenter) > 1.5)
                    continue;

                // Boss adjustment comes before the crit roll, so a crit below replaces even a
                // boss's fixed damage.
                float dmg = getBossDamage(target, (float) ModConfig.INSTANCE.incineratorPrimaryDamage);

                // Math.random is in [0,1), so a criticalChance of 0.05 crits about 1 shot in 20
                // per target, rolled separately for each target.
                boolean crit = Math.random() < ModConfig.INSTANCE.criticalChance;
                if (crit) {
                    dmg = (float) ModConfig.INSTANCE.criticalDamage;
                    serverLevel.sendParticles(CalveTix.SHOCKWAVE,
                            target.getX(), target.getY() + 1.0, target.getZ(), 3, 0.3, 0.3, 0.3, 0.1);
                    serverLevel.sendParticles(CalveTix.BLUE_PLASMA,
                            target.getX(), target.getY() + 1.0, target.getZ(), 40, 0.6, 0.6, 0.6, 0.15);
                    level.playSound(null, target.getX(), target.getY(), target.getZ(),
                            CalveTix.BEAM_IMPACT, SoundSource.PLAYERS, 2.0f, 0.5f);
                }

                target.hurt(level.damageSources().playerAttack(player), dmg);
                // Decay at amplifier 0 (level I) for the configured primary time, or the boss
                // duration.
                target.addEffect(new MobEffectInstance(
                        CalveTix.DECAY_HOLDER, getBossDecayDuration(target, ModConfig.INSTANCE.primaryDecayDuration), 0));

                // The drawn beam and impact sound end at the last target pierced, or at full range
                // when none is hit.
                beamEnd = toCenter;
                pierced++;
            }

            spawnBeamParticles(serverLevel, start, beamEnd, false);

            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    CalveTix.BEAM_FIRE, SoundSource.PLAYERS, 1.0f, 1.2f);
            level.playSound(null, beamEnd.x, beamEnd.y, beamEnd.z,
                    CalveTix.BEAM_IMPACT, SoundSource.PLAYERS, 0.8f, 1.0f);

            var slot = player.getItemInHand(InteractionHand.MAIN_HAND) == stack
                    ? EquipmentSlot.MAINHAND
                    : EquipmentSlot.OFFHAND;
            // Primary shots cost 1 durability.
            stack.hurtAndBreak(1, player, slot);
        }

        // The configured cooldown applies after every primary shot, including one that hits
        // nothing.
        player.getCooldowns().addCooldown(BuiltInRegistries.ITEM.getKey(this), ModConfig.INSTANCE.incineratorPrimaryCooldown);
    }

    // ══════════════ SECONDARY BEAM (Charged — full hold) ══════════════

    private void fireChargedBeam(Level level, Player player, ItemStack stack) {
        // Works like the short beam, but range, splash radius, damage, decay time and cooldown
        // come from ModConfig.
        double range = ModConfig.INSTANCE.incineratorChargedRange;
        Vec3 start = player.getEyePosition(1.0f);
        Vec3 look = player.getViewVector(1.0f);
        Vec3 end = start.add(look.scale(range));

        HitResult hit = getPlayerRaycast(level, player, start, end, range);
        Vec3 hitPos = hit.getLocation();

        if (!level.isClientSide()) {
            ServerLevel serverLevel = (ServerLevel) level;
            double splashRadius = ModConfig.INSTANCE.incineratorExplosionRadius;
            float dmg = (float) ModConfig.INSTANCE.incineratorSecondaryDamage;

            // Same falloff as the short beam: with 80 damage and a 5-block radius, a target 2.5
            // away would take 40, and anything dealing 2 or less is skipped.
            level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(range))
                    .forEach(target -> {
                        if (target == player)
                            return;
                        double dist = target.position().distanceTo(hitPos);
                        if (dist > splashRadius)
                            return;

                        Vec3 pushDir = target.position().subtract(hitPos).normalize();
                        if (target.position().distanceTo(hitPos) < 0.2)
                            pushDir = look;

                        float finalDmg = (float) (dmg * (1.0 - (dist / splashRadius)));
                        float bossDmg = getBossDamage(target, finalDmg);

                        if (bossDmg > 2.0f) {
                            target.hurt(level.damageSources().playerAttack(player), bossDmg);
                            target.addEffect(new MobEffectInstance(
                                    CalveTix.DECAY_HOLDER, getBossDecayDuration(target, ModConfig.INSTANCE.chargedDecayDuration), 1));
                            // Stronger push than the short beam: 2.0 horizontal and 0.7 upward.
                            target.setDeltaMovement(target.getDeltaMovement().add(
                                    pushDir.x * 2.0, 0.7, pushDir.z * 2.0));
                            target.hurtMarked = true;
                        }
                    });

            spawnBeamParticles(serverLevel, start, hitPos, true);
            serverLevel.sendParticles(CalveTix.SHOCKWAVE,
                    hitPos.x, hitPos.y + 0.2, hitPos.z, 2, 0, 0, 0, 0);
            serverLevel.sendParticles(CalveTix.BLUE_PLASMA,
                    hitPos.x, hitPos.y + 0.5, hitPos.z, 60, 1.2, 1.2, 1.2, 0.2);
            // The explosion is only particles and sound; no blocks are broken, and the shooter is
            // excluded from the splash above.
            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                    hitPos.x, hitPos.y, hitPos.z, 1, 0, 0, 0, 0);

            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    CalveTix.GUARDIAN_ROAR, SoundSource.PLAYERS, 1.2f, 1.5f);
            level.playSound(null, hitPos.x, hitPos.y, hitPos.z,
                    CalveTix.BEAM_IMPACT, SoundSource.PLAYERS, 2.0f, 0.5f);

            var slot = player.getItemInHand(InteractionHand.MAIN_HAND) == stack
                    ? EquipmentSlot.MAINHAND
                    : EquipmentSlot.OFFHAND;
            stack.hurtAndBreak(5, player, slot);
        }

        // Screen shake — camera recoil by tilting the player's pitch
        if (ModConfig.INSTANCE.enableScreenShake) {
            // Lowering pitch tilts the view 5 degrees upward once per shot; it runs on both sides
            // since it sits outside the server block.
            player.setXRot(player.getXRot() - 5.0f);
        }

        // Cooldown length comes from ModConfig.
        player.getCooldowns().addCooldown(BuiltInRegistries.ITEM.getKey(this), ModConfig.INSTANCE.incineratorSecondaryCooldown);
    }

    // ══════════════ BOSS RESISTANCE ══════════════

    private float getBossDamage(LivingEntity target, float base) {
        // With boss resistance on, the Warden, Ender Dragon and Wither take their own fixed
        // configured damage in place of base, so charge level and splash falloff change nothing
        // for them; other targets keep base.
        if (!ModConfig.INSTANCE.enableBossResistance)
            return base;
        if (target instanceof Warden)
            return (float) ModConfig.INSTANCE.wardenBeamDamage;
        if (target instanceof EnderDragon)
            return (float) ModConfig.INSTANCE.dragonBeamDamage;
        if (target instanceof WitherBoss)
            return (float) ModConfig.INSTANCE.witherBeamDamage;
        return base;
    }

    private int getBossDecayDuration(LivingEntity target, int base) {
        // Uses the same boss check as getBossDamage, but all three bosses share one configured
        // duration; the amplifier stays with the caller.
        if (!ModConfig.INSTANCE.enableBossResistance)
            return base;
        if (target instanceof Warden
                || target instanceof EnderDragon
                || target instanceof WitherBoss)
            return ModConfig.INSTANCE.bossDecayDuration;
        return base;
    }

    // ══════════════ RAYCAST & BEAM VISUALS ══════════════

    private HitResult getPlayerRaycast(Level level, Player player, Vec3 start, Vec3 end, double range) {
        // Blocks are traced first, with fluids ignored, so the beam passes through water and lava
        // but stops at solid collision shapes.
        HitResult blockHit = level.clip(new ClipContext(
                start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

        // The block hit distance, squared to match the entity search's squared comparison, caps
        // that search so entities behind a wall are not chosen.
        double maxDistSq = blockHit.getType() != HitResult.Type.MISS
                ? blockHit.getLocation().distanceToSqr(start)
                : range * range;

        // Only living, non-spectator, pickable entities within the swept box and the capped
        // distance can be hit; the shooter is passed as the source.
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(
                player, start, end,
                player.getBoundingBox().expandTowards(player.getViewVector(1.0f).scale(range)).inflate(1.0),
                entity -> !entity.isSpectator() && entity.isAlive() && entity.isPickable(),
                maxDistSq);

        // An entity hit wins over the block hit, because the entity search was already limited to
        // the space before the block.
        return entityHit != null ? entityHit : blockHit;
    }

    private void spawnBeamParticles(ServerLevel level, Vec3 start, Vec3 end, boolean isCharged) {
        // When start and end coincide the length is 0 and the loop below draws nothing.
        Vec3 dir = end.subtract(start).normalize();
        double len = end.subtract(start).length();
        // One particle every 0.22 blocks, three with wider jitter for the charged beam; e.g. a
        // 60-block beam sends 273 particles, or 819 charged.
        int pc = isCharged ? 3 : 1;
        double spread = isCharged ? 0.22 : 0.06;

        for (double d = 0; d < len; d += 0.22) {
            Vec3 pos = start.add(dir.scale(d));
            for (int i = 0; i < pc; i++) {
                double ox = (level.getRandom().nextDouble() - 0.5) * spread;
                double oy = (level.getRandom().nextDouble() - 0.5) * spread;
                double oz = (level.getRandom().nextDouble() - 0.5) * spread;
                level.sendParticles(CalveTix.BEAM_TRAIL,
                        pos.x + ox, pos.y + oy, pos.z + oz, 1, 0, 0, 0, 0);
            }
        }
    }
}
