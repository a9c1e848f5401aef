// Stand-in for Minecraft: the Wither, one of the bosses the weapon resists; a plain living entity here.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
