// Stand-in for Minecraft: the server's world, which is its own WorldGenLevel here.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    /** Would send the particles to nearby clients; records them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xSpread, double ySpread, double zSpread, double speed) {
        particles.add(new SpawnedParticle(type, x, y, z, count));
        return count;
    }
}
