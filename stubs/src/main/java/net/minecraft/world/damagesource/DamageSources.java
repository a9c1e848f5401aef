// Stand-in for Minecraft: the damage sources the mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Here indirectMagic and explosion ignore the direct source; Minecraft keeps it.
 */
public class DamageSources {
    public DamageSource magic() {
        return new DamageSource("magic", null);
    }

    public DamageSource indirectMagic(Entity source, Entity attacker) {
        return new DamageSource("indirectMagic", attacker);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource explosion(Entity source, Entity attacker) {
        return new DamageSource("explosion", attacker);
    }
}
