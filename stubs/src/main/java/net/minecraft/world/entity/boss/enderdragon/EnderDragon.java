// Stand-in for Minecraft: the Ender Dragon, one of the bosses the weapon resists; a plain living entity here.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EnderDragon extends Monster {
    public EnderDragon(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
