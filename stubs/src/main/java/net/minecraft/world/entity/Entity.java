// Stand-in for Minecraft: an entity with a position, a box from its type's size, rotations and a
// delta movement that moves it each tick. No collisions, gravity or friction.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's Entity, the box is worked out from the type's size on every call, not stored.
 */
public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public boolean hurtMarked;
    public int tickCount;
    /** Horizontal distance moved so far; a step sound plays at each whole block. */
    public float walkDist;

    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
    }

    public float getEyeHeight() {
        return type.getHeight() * 0.85F;
    }

    /**
     * partialTick is ignored, unlike Minecraft, which interpolates between last and current
     * position.
     */
    public Vec3 getEyePosition(float partialTick) {
        return position.add(0, getEyeHeight(), 0);
    }

    /** The look direction: yRot 0 faces +z, -90 faces +x; a positive xRot looks down. */
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored here too; Minecraft interpolates the rotations.
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public double getRandomX(double scale) {
        return getX() + type.getWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public double getRandomY() {
        return getY() + type.getHeight() * random.nextDouble();
    }

    public double getRandomZ(double scale) {
        return getZ() + type.getWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public boolean isSpectator() { return false; }
    public boolean isPickable() { return false; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }

    public void discard() {
        removed = true;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    /**
     * Empty in this stub; Minecraft's plays the block's step sound.
     */
    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    /**
     * Only counts ticks; Minecraft's base tick also handles fire, fluids and portals.
     */
    public void tick() {
        tickCount++;
    }

    /** Moves by the delta movement. */
    protected void move() {
        float walkedBefore = walkDist;
        position = position.add(deltaMovement);
        walkDist += (float) deltaMovement.horizontalDistance();
        if ((int) walkDist > (int) walkedBefore) {
            BlockPos below = BlockPos.containing(getX(), getY() - 0.2, getZ());
            playStepSound(below, level.getBlockState(below));
        }
    }
}
