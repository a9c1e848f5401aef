/*
 * Client-side cyan particle that rises with a small sideways wobble and fades out over its last
 * five ticks. The nested Factory turns each spawn request into a particle that carries its sprite
 * set.
 */
package com.calvetix.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class BluePlasmaParticle extends SimpleAnimatedParticle {

    private BluePlasmaParticle(ClientLevel level, double x, double y, double z,
                               SpriteSet sprites, double xd, double yd, double zd) {
        super(level, x, y, z, sprites, 0.03F);
        // Lifetime is 18 to 25 ticks, since nextInt(8) gives 0 to 7.
        this.lifetime = 18 + this.random.nextInt(8);
        // Negative gravity makes the particle float upward, and with physics off it passes through
        // blocks instead of colliding.
        this.gravity  = -0.018F;
        this.hasPhysics = false;

        // Each horizontal axis adds up to ±0.025 of jitter to the requested velocity, while the
        // vertical axis gets a fixed 0.02 lift.
        this.xd = xd + (this.random.nextDouble() - 0.5D) * 0.05D;
        this.yd = yd + 0.02D;
        this.zd = zd + (this.random.nextDouble() - 0.5D) * 0.05D;

        // Size ranges from 0.14 to 0.24.
        this.quadSize = 0.14F + this.random.nextFloat() * 0.10F;
        this.setColor(0.0F, 0.85F, 1.0F);
        // Packed RGB value that the parent's tick shifts the colour toward as the particle ages.
        this.setFadeColor(0x0033AA);
        this.alpha = 0.88F;
    }

    @Override
    public void tick() {
        super.tick();
        // The parent's tick resets alpha past half-life, so the cut grows by 0.20 with each of the
        // last ticks; Math.max keeps alpha from going negative.
        if (this.age > this.lifetime - 5) {
            // With a lifetime of 20 the cut starts at age 16 at 0.20 and reaches 0.80 at age 19.
            this.alpha = Math.max(0.0F, this.alpha - 0.20F * (this.age - (this.lifetime - 5)));
        }
    }

    /**
     * Ignores the particle type and builds a new particle at the given position and base velocity.
     */
    public record Factory(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd,
                                       RandomSource random) {
            return new BluePlasmaParticle(level, x, y, z, this.sprites, xd, yd, zd);
        }
    }
}
