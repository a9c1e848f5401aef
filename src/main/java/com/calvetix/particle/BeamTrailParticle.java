package com.calvetix.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class BeamTrailParticle extends SimpleAnimatedParticle {

    private BeamTrailParticle(ClientLevel level, double x, double y, double z,
                              SpriteSet sprites, double xd, double yd, double zd) {
        super(level, x, y, z, sprites, 0.0F);
        // Beams send these every 0.22 to 0.5 blocks, so each lives only 6 to 9 ticks.
        this.lifetime = 6 + this.random.nextInt(4);
        // No gravity: the trail hangs where the beam passed.
        this.gravity = 0.0F;
        this.hasPhysics = false;

        // Beams send them with no speed; any speed given is kept as it is.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;

        this.quadSize = 0.09F + this.random.nextFloat() * 0.04F;
        this.setColor(0.35F, 0.9F, 1.0F);
        this.setFadeColor(0x0066CC);
        this.alpha = 0.9F;
    }

    @Override
    public void tick() {
        super.tick();
        // Fades evenly from 0.9 to nothing over its life.
        this.alpha = Math.max(0.0F, 0.9F * (1.0F - (float) this.age / this.lifetime));
    }

    public record Factory(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd,
                                       RandomSource random) {
            return new BeamTrailParticle(level, x, y, z, this.sprites, xd, yd, zd);
        }
    }
}
