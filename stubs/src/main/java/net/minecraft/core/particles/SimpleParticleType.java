// Stand-in for Minecraft: a particle type with no options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    /** The game lets some types past its particle limit; there is no limit here. */
    public SimpleParticleType(boolean overrideLimiter) {
    }
}
