// Stand-in for Minecraft: the client's world; added particles are recorded, not drawn.
package net.minecraft.client.multiplayer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    @Override
    public boolean isClientSide() {
        return true;
    }

    /** A sound for no player is dropped on a client. */
    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // Minecraft plays such a sound only when except is the local player; here any non-null
        // player passes.
        if (except != null)
            super.playSound(except, x, y, z, sound, source, volume, pitch);
    }

    @Override
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch, boolean distanceDelay) {
        super.playSound(null, x, y, z, sound, source, volume, pitch);
    }

    @Override
    public void addParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        // The speeds xd, yd and zd are dropped, unlike Minecraft.
        particles.add(new SpawnedParticle(type, x, y, z, 1));
    }
}
