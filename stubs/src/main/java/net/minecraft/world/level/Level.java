// Stand-in for Minecraft: a world holding entities and blocks. Nothing is drawn, played or sent:
// sounds and particles are recorded in playedSounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public record SpawnedParticle(ParticleOptions type, double x, double y, double z, int count) {
    }

    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();

    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    public abstract boolean isClientSide();

    public long getGameTime() {
        return gameTime;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    /** Only a client plays sounds this way, for its own ears. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch, boolean distanceDelay) {
    }

    /** Only a client shows particles added this way. */
    public void addParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    /** Entities of the class whose boxes touch the area, removed ones left out. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area))
                found.add(type.cast(entity));
        return found;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * The flags are ignored and the result is always true. Minecraft returns false, for example
     * when the state is already there or the position is outside the world. Any block entity at
     * the position is replaced even when the same block is set again.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
        if (blockEntity != null)
            blockEntities.put(pos, blockEntity);
        else
            blockEntities.remove(pos);
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The first non-air block the segment enters, or a miss at its end. */
    public BlockHitResult clip(ClipContext context) {
        // The context's block and fluid modes and its entity are ignored. Every stored block
        // counts as a full cube, while Minecraft tests each block's own shape.
        BlockHitResult nearest = new BlockHitResult(context.to(), null);
        double nearestDistSq = Double.MAX_VALUE;
        for (BlockPos pos : blocks.keySet()) {
            Optional<Vec3> hit = new AABB(pos).clip(context.from(), context.to());
            if (hit.isPresent() && hit.get().distanceToSqr(context.from()) < nearestDistSq) {
                nearestDistSq = hit.get().distanceToSqr(context.from());
                nearest = new BlockHitResult(hit.get(), pos);
            }
        }
        return nearest;
    }

    /** One game tick: every living entity ticks. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities))
            if (entity.isAlive())
                entity.tick();
    }
}
