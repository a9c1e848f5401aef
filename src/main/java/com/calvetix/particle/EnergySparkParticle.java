/*
 * Short-lived spark particle that sprays out from its spawn point, falls under gravity and
 * collides with blocks. It shrinks and fades linearly over its life, and Factory builds one
 * particle per spawn request with its sprite set.
 */
package com.calvetix.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class EnergySparkParticle extends SimpleAnimatedParticle {

    /**
     * Size at spawn, kept so that each tick scales down from this fixed value instead of
     * compounding the shrink.
     */
    private final float initialSize;

    private EnergySparkParticle(ClientLevel level, double x, double y, double z,
                                SpriteSet sprites, double xd, double yd, double zd) {
        super(level, x, y, z, sprites, 0.08F);
        // Lifetime is 7 to 12 ticks.
        this.lifetime    = 7 + this.random.nextInt(6);
        this.gravity     = 0.055F;
        this.hasPhysics  = true;

        // Random outward spray
        this.xd = xd + (this.random.nextDouble() - 0.5D) * 0.28D;
        // The vertical kick is upward only, 0 to 0.12, while horizontal spread is ±0.14 per axis.
        this.yd = yd + this.random.nextDouble() * 0.12D;
        this.zd = zd + (this.random.nextDouble() - 0.5D) * 0.28D;

        // Initial size is 0.07 to 0.13.
        this.initialSize = 0.07F + this.random.nextFloat() * 0.06F;
        this.quadSize    = this.initialSize;

        // Bright white-blue core
        this.setColor(0.55F, 0.82F, 1.0F);
        this.setFadeColor(0x0088FF);
        this.alpha = 1.0F;
    }

    @Override
    public void tick() {
        super.tick();
        // Progress runs from 0 at spawn toward 1; with lifetime 10 and age 5 it is 0.5, giving
        // half the starting size and alpha 1 - 0.6 = 0.4.
        float progress = (float) this.age / this.lifetime;
        this.quadSize = this.initialSize * (1.0F - progress);
        // Alpha reaches zero once progress passes about 0.83, before the size does, and Math.max
        // holds it there; this replaces whatever alpha the parent tick set.
        this.alpha    = Math.max(0.0F, 1.0F - progress * 1.20F);
    }

    /**
     * Ignores the particle type and returns a new spark for each request.
     */
    public record Factory(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd,
                                       RandomSource random) {
            return new EnergySparkParticle(level, x, y, z, this.sprites, xd, yd, zd);
        }
    }
}
