/*
 * Spawns a short flash that grows and fades over its life, for the guardian's death blast and
 * similar bursts. The registered Factory builds each particle from its sprite set and the spawn
 * position and speed. The constructor fixes the lifetime, the spawn size and the colours, and each
 * tick() then recomputes size and alpha from age over lifetime. Because of this, both values are
 * set afresh every tick and never build on the previous tick's values.
 */
package com.calvetix.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class ShockwaveParticle extends SimpleAnimatedParticle {

    /**
     * Kept so the growth always scales from the spawn size, like EnergySparkParticle's shrink.
     */
    private final float initialSize;

    /**
     * Private, so particles are made only through Factory.
     */
    private ShockwaveParticle(ClientLevel level, double x, double y, double z,
                              SpriteSet sprites, double xd, double yd, double zd) {
        // The last argument is a zero starting acceleration, so the particle keeps any speed it is
        // given unchanged.
        super(level, x, y, z, sprites, 0.0F);
        // A short flash of 8 to 11 ticks.
        this.lifetime = 8 + this.random.nextInt(4);
        this.gravity = 0.0F;
        this.hasPhysics = false;

        this.xd = xd;
        this.yd = yd;
        this.zd = zd;

        // Spawn size falls between 0.3 and 0.4. Growth is always measured from this value, never
        // from the current quadSize.
        this.initialSize = 0.3F + this.random.nextFloat() * 0.1F;
        this.quadSize = this.initialSize;

        this.setColor(0.6F, 0.95F, 1.0F);
        this.setFadeColor(0x0044AA);
        this.alpha = 1.0F;
    }

    @Override
    public void tick() {
        // Ageing is done by the super call, so the progress below reads the age after this tick's
        // increment.
        super.tick();
        // Runs from 0 toward 1 over the particle's life.
        float progress = (float) this.age / this.lifetime;
        // Grows to five times its spawn size while it fades out.
        this.quadSize = this.initialSize * (1.0F + 4.0F * progress);
        // Worked example: at age 4 of a lifetime of 8, progress is 0.5, so the size is 3 times the
        // spawn size and alpha is 0.5.
        this.alpha = Math.max(0.0F, 1.0F - progress);
    }

    public record Factory(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd,
                                       RandomSource random) {
            // The provider's own random source is not used; the particle draws its lifetime and
            // size from its own random.
            return new ShockwaveParticle(level, x, y, z, this.sprites, xd, yd, zd);
        }
    }
}
