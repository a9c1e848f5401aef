/*
 * A boss monster with three scripted attacks, each run as an AI goal alongside stock melee,
 * wandering and targeting goals. A close-range ground slam, a mid-range beam and a longer-range
 * charge are gated by distance to the current target and by two shared cooldown fields, which the
 * goals set in stop() and aiStep counts down. Each goal writes its progress into synched entity
 * data, so the slam and beam counters and the charging flag are mirrored to clients. On death the
 * server spawns burst particles and a sound, and it damages and knocks back nearby players.
 */
package com.calvetix.entity;

import com.calvetix.CalveTix;
import com.calvetix.config.ModConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class IncineratorGuardian extends Monster {

    /**
     * Current slam counter, written every slam tick and reset to 0 in the slam goal's stop(), so 0
     * means no slam is in progress.
     */
    private static final EntityDataAccessor<Integer> DATA_SLAM_TICKS =
            SynchedEntityData.defineId(IncineratorGuardian.class, EntityDataSerializers.INT);
    /**
     * Current beam counter with the same lifecycle as the slam counter, reset to 0 when the beam
     * goal stops.
     */
    private static final EntityDataAccessor<Integer> DATA_BEAM_TICKS =
            SynchedEntityData.defineId(IncineratorGuardian.class, EntityDataSerializers.INT);
    /**
     * True from the charge goal's start() until its stop().
     */
    private static final EntityDataAccessor<Boolean> DATA_CHARGING =
            SynchedEntityData.defineId(IncineratorGuardian.class, EntityDataSerializers.BOOLEAN);

    /**
     * Shared gate for the slam and beam goals, which can only start at 0; their stop() sets it to
     * 40 or 50, and aiStep lowers it by one per call without going below 0.
     */
    private int attackCooldown = 0;
    /**
     * Gate for the charge goal only, so a charge can begin while attackCooldown is still counting
     * down.
     */
    private int chargeCooldown = 0;

    public int getSlamTicks() { return this.entityData.get(DATA_SLAM_TICKS); }
    public void setSlamTicks(int ticks) { this.entityData.set(DATA_SLAM_TICKS, ticks); }
    public int getBeamTicks() { return this.entityData.get(DATA_BEAM_TICKS); }
    public void setBeamTicks(int ticks) { this.entityData.set(DATA_BEAM_TICKS, ticks); }
    public boolean isCharging() { return this.entityData.get(DATA_CHARGING); }
    public void setCharging(boolean charging) { this.entityData.set(DATA_CHARGING, charging); }

    public IncineratorGuardian(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 200;
    }

    /**
     * Each accessor must be registered here with its default before get or set is used; the
     * defaults match the idle state the goals restore in stop().
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SLAM_TICKS, 0);
        builder.define(DATA_BEAM_TICKS, 0);
        builder.define(DATA_CHARGING, false);
    }

    /**
     * Health and attack damage are read from ModConfig.INSTANCE when this builder is made, while
     * speed, knockback resistance and armor are fixed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, ModConfig.INSTANCE.guardianMaxHealth)
                .add(Attributes.ATTACK_DAMAGE, ModConfig.INSTANCE.guardianAttackDamage)
                .add(Attributes.MOVEMENT_SPEED, 0.22)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
                .add(Attributes.ARMOR, 12.0);
    }

    /**
     * Lower numbers win when goals share flags, so the slam, beam and charge outrank
     * MeleeAttackGoal; where the beam and charge ranges overlap (8 to 16 blocks) the beam is
     * preferred whenever attackCooldown is 0.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new GuardianSlamGoal(this));
        this.goalSelector.addGoal(2, new GuardianBeamGoal(this));
        this.goalSelector.addGoal(3, new GuardianChargeGoal(this));
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.2, false));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Both cooldowns are lowered here rather than inside the goals, so they keep running while
        // no special goal is active.
        if(attackCooldown > 0) attackCooldown--;
        if(chargeCooldown > 0) chargeCooldown--;

        // On the client, about one call in three spawns a rising plasma particle somewhere around
        // the body.
        if(this.level().isClientSide() && this.random.nextInt(3) == 0) {
            this.level().addParticle(CalveTix.BLUE_PLASMA,
                    this.getRandomX(0.8), this.getRandomY() + 0.2, this.getRandomZ(0.8),
                    0, 0.05, 0);
        }
    }

    @Override
    public void die(DamageSource damageSource) {
        // The vanilla death handling runs first; the burst below runs only on the server, where
        // the cast to ServerLevel is valid.
        super.die(damageSource);
        if(!this.level().isClientSide()) {
            ServerLevel serverLevel = (ServerLevel) this.level();
            // Effects are centred one block above the feet.
            Vec3 pos = this.position().add(0, 1, 0);

            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                    pos.x, pos.y, pos.z, 2, 0, 0, 0, 0);
            serverLevel.sendParticles(CalveTix.SHOCKWAVE,
                    pos.x, pos.y, pos.z, 15, 0.5, 0.5, 0.5, 0.1);
            serverLevel.sendParticles(CalveTix.BLUE_PLASMA,
                    pos.x, pos.y, pos.z, 100, 1.5, 1.5, 1.5, 0.2);

            this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                    CalveTix.BEAM_IMPACT, SoundSource.HOSTILE, 2.5f, 0.5f);

            // Only players are hit, within the bounding box grown by 6 blocks on each side, each
            // taking 10 explosion damage sourced from this guardian.
            this.level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(6.0))
                    .forEach(player -> {
                        player.hurt(damageSources().explosion(this, this), 10.0f);
                        // Pushes away horizontally at length 2 with a fixed 0.8 upward; for
                        // example, a player 3 blocks due east gets (2, 0.8, 0) added. The vector's
                        // own y is discarded.
                        Vec3 knockback = player.position().subtract(this.position()).normalize().scale(2.0);
                        player.setDeltaMovement(player.getDeltaMovement().add(knockback.x, 0.8, knockback.z));
                        // Marks the velocity change so it is sent to the player's client.
                        player.hurtMarked = true;
                    });
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return CalveTix.AMBIENT_HUM;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return CalveTix.GUARDIAN_ROAR;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return CalveTix.GUARDIAN_ROAR;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        this.playSound(CalveTix.GUARDIAN_STEP, 0.8f, 0.7f);
    }

    // ─── Ground Slam Attack ───
    static class GuardianSlamGoal extends Goal {
        private final IncineratorGuardian guardian;
        /**
         * Counts goal ticks since start(); the impact happens at 15 and the goal ends at 20.
         */
        private int ticks = 0;

        public GuardianSlamGoal(IncineratorGuardian g) {
            this.guardian = g;
            // MOVE and LOOK stop lower-priority goals that need those flags, such as melee and
            // wandering, from running during the slam.
            setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = guardian.getTarget();
            // A squared distance under 16 means the target is closer than 4 blocks.
            return target != null && target.isAlive() && guardian.attackCooldown == 0 && guardian.distanceToSqr(target) < 16.0;
        }

        @Override
        public void start() {
            this.ticks = 0;
            // Halts pathing so the guardian stands still through the wind-up.
            guardian.getNavigation().stop();
            guardian.playSound(CalveTix.ENERGY_PULSE, 1.5f, 0.5f);
        }

        @Override
        public void tick() {
            ticks++;
            LivingEntity target = guardian.getTarget();
            if(target != null) guardian.getLookControl().setLookAt(target, 30.0F, 30.0F);

            guardian.setSlamTicks(ticks);

            // The check is an exact equality, so the impact fires once per slam.
            if(ticks == 15) {
                // Slam impact
                guardian.playSound(CalveTix.BEAM_IMPACT, 2.0f, 0.8f);
                if(!guardian.level().isClientSide()) {
                    ServerLevel serverLevel = (ServerLevel) guardian.level();
                    // The spot 1.5 blocks ahead along the view direction is used for particles
                    // only; the damage area below is centred on the guardian itself.
                    Vec3 pos = guardian.position().add(guardian.getViewVector(1.0f).scale(1.5));
                    serverLevel.sendParticles(CalveTix.SHOCKWAVE,
                            pos.x, pos.y + 0.1, pos.z, 8, 0.3, 0, 0.3, 0.1);
                    serverLevel.sendParticles(CalveTix.ENERGY_SPARK,
                            pos.x, pos.y + 0.5, pos.z, 30, 1.0, 0.5, 1.0, 0.1);

                    // Damage nearby
                    guardian.level().getEntitiesOfClass(LivingEntity.class, guardian.getBoundingBox().inflate(4.0))
                            .forEach(e -> {
                                // Skips the guardian but hits every other living entity in range,
                                // hostile or not: 14 damage, 120 ticks of the decay effect, and a
                                // horizontal push of 1.5 with 0.5 upward.
                                if(e != guardian) {
                                    e.hurt(guardian.damageSources().mobAttack(guardian), 14.0f);
                                    e.addEffect(new MobEffectInstance(CalveTix.DECAY_HOLDER, 120, 0));
                                    Vec3 knock = e.position().subtract(guardian.position()).normalize().scale(1.5);
                                    e.setDeltaMovement(e.getDeltaMovement().add(knock.x, 0.5, knock.z));
                                    e.hurtMarked = true;
                                }
                            });
                }
            }
        }

        @Override
        public boolean canContinueToUse() { return ticks < 20; }

        @Override
        public void stop() {
            guardian.setSlamTicks(0);
            // A cooldown of 40 blocks both the slam and the beam from starting again.
            guardian.attackCooldown = 40;
        }
    }

    // ─── Mass Disintegration Beam ───
    static class GuardianBeamGoal extends Goal {
        private final IncineratorGuardian guardian;
        private int ticks = 0;

        public GuardianBeamGoal(IncineratorGuardian g) {
            this.guardian = g;
            setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = guardian.getTarget();
            // Squared distances 25 to under 400 mean 5 to under 20 blocks, which leaves a gap
            // between 4 and 5 blocks where neither the slam nor the beam starts.
            return target != null && target.isAlive() && guardian.attackCooldown == 0
                    && guardian.distanceToSqr(target) >= 25.0 && guardian.distanceToSqr(target) < 400.0;
        }

        @Override
        public void start() {
            this.ticks = 0;
            guardian.getNavigation().stop();
            guardian.playSound(CalveTix.CHARGING, 1.2f, 1.1f);
        }

        @Override
        public void tick() {
            ticks++;
            LivingEntity target = guardian.getTarget();
            // The counter has already advanced, so time passes even on a tick with no target.
            if(target == null) return;
            guardian.getLookControl().setLookAt(target, 30.0F, 30.0F);

            guardian.setBeamTicks(ticks);

            // Counter values below 20 are wind-up; after that the beam fires on even values only.
            if(ticks >= 20 && ticks % 2 == 0) {
                Vec3 from = guardian.position().add(0, 1.8, 0);
                Vec3 to = target.getEyePosition(1.0f);
                Vec3 diff = to.subtract(from);
                // The unit direction lets the loop place trail particles every 0.5 blocks; a
                // 10-block beam gives 20 particles, at d = 0 through 9.5.
                Vec3 step = diff.normalize();

                guardian.playSound(CalveTix.BEAM_FIRE, 0.8f, 1.4f);

                if(!guardian.level().isClientSide()) {
                    ServerLevel serverLevel = (ServerLevel) guardian.level();
                    double length = diff.length();
                    for(double d = 0; d < length; d += 0.5) {
                        Vec3 particlePos = from.add(step.scale(d));
                        serverLevel.sendParticles(CalveTix.BEAM_TRAIL, particlePos.x, particlePos.y, particlePos.z,
                                1, 0, 0, 0, 0);
                    }

                    // Each pulse has an 85% chance to hit and also needs line of sight; a hit
                    // deals 4 magic damage and 60 ticks of decay.
                    if(guardian.random.nextFloat() < 0.85f) {
                        // Hit check along the beam
                        if(guardian.hasLineOfSight(target)) {
                            target.hurt(guardian.damageSources().indirectMagic(guardian, guardian), 4.0f);
                            target.addEffect(new MobEffectInstance(CalveTix.DECAY_HOLDER, 60, 0));
                        }
                    }
                }
            }
        }

        /**
         * Ends at counter 40 or as soon as the target is lost or dead.
         */
        @Override
        public boolean canContinueToUse() { return ticks < 40 && guardian.getTarget() != null && guardian.getTarget().isAlive(); }

        @Override
        public void stop() {
            guardian.setBeamTicks(0);
            guardian.attackCooldown = 50;
        }
    }

    // ─── Charge Attack ───
    static class GuardianChargeGoal extends Goal {
        private final IncineratorGuardian guardian;
        private int ticks = 0;
        /**
         * Horizontal unit direction fixed at start(), so the charge runs in a straight line and
         * does not steer toward a target that moves.
         */
        private Vec3 chargeDir = Vec3.ZERO;

        public GuardianChargeGoal(IncineratorGuardian g) {
            this.guardian = g;
            setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = guardian.getTarget();
            // Squared distances from above 64 to below 256 mean more than 8 and less than 16
            // blocks.
            return target != null && target.isAlive() && guardian.chargeCooldown == 0
                    && guardian.distanceToSqr(target) > 64.0 && guardian.distanceToSqr(target) < 256.0;
        }

        @Override
        public void start() {
            this.ticks = 0;
            LivingEntity target = guardian.getTarget();
            if(target != null) {
                // The vertical part is dropped before normalizing; if the target is straight
                // above, the result is a zero vector and the charge has no horizontal motion.
                chargeDir = target.position().subtract(guardian.position()).multiply(1, 0, 1).normalize();
            }
            guardian.playSound(CalveTix.GUARDIAN_ROAR, 1.5f, 0.8f);
            guardian.setCharging(true);
        }

        @Override
        public void tick() {
            ticks++;
            // Horizontal speed is set to 0.85 every tick while the current vertical speed is kept,
            // so gravity and jumps still apply.
            guardian.setDeltaMovement(chargeDir.scale(0.85).add(0, guardian.getDeltaMovement().y, 0));

            // Particles
            if(!guardian.level().isClientSide()) {
                ServerLevel serverLevel = (ServerLevel) guardian.level();
                // Four plasma particles per tick are thrown backward, opposite the charge
                // direction.
                for(int i = 0; i < 4; i++) {
                    // A count of 0 sends one particle moving along (x, y, z) offsets times speed 1.
                    serverLevel.sendParticles(CalveTix.BLUE_PLASMA,
                            guardian.getRandomX(0.5), guardian.getY() + 0.1, guardian.getRandomZ(0.5),
                            0, -chargeDir.x * 0.2, 0.05, -chargeDir.z * 0.2, 1.0);
                }
            }

            // Ram damage
            guardian.level().getEntitiesOfClass(LivingEntity.class, guardian.getBoundingBox().inflate(1.2))
                    .forEach(e -> {
                        // Any other living entity within 1.2 blocks of the box takes 8 damage and
                        // 100 ticks of decay, and is thrown along the charge at twice its unit
                        // length with 0.4 upward.
                        if(e != guardian) {
                            e.hurt(guardian.damageSources().mobAttack(guardian), 8.0f);
                            e.addEffect(new MobEffectInstance(CalveTix.DECAY_HOLDER, 100, 0));
                            e.setDeltaMovement(e.getDeltaMovement().add(chargeDir.x * 2.0, 0.4, chargeDir.z * 2.0));
                            e.hurtMarked = true;
                            // Jumping the counter past 25 makes canContinueToUse fail, so the
                            // first contact ends the charge; other entities touched in the same
                            // tick are still hit.
                            ticks = 100;
                        }
                    });
        }

        @Override
        public boolean canContinueToUse() { return ticks < 25; }

        @Override
        public void stop() {
            // Velocity is zeroed so the guardian does not keep sliding after the last forced push.
            guardian.chargeCooldown = 160;
            guardian.setDeltaMovement(Vec3.ZERO);
            guardian.setCharging(false);
        }
    }
}
