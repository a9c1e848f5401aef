// Stand-in for Fabric API: the particle provider of each particle type, made once its sprites
// are loaded.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;

public final class ParticleProviderRegistry {
    public interface PendingParticleFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    private final Map<ParticleOptions, PendingParticleFactory<?>> factories = new HashMap<>();

    private ParticleProviderRegistry() {
    }

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(T type, PendingParticleFactory<T> factory) {
        // Only stores the factory; unlike Fabric API, which calls it with the loaded sprites, this
        // stub never calls create.
        factories.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> PendingParticleFactory<T> get(T type) {
        return (PendingParticleFactory<T>) factories.get(type);
    }
}
