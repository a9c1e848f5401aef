// Stand-in for Minecraft: a vanilla goal, kept plain (no pathfinding or senses), so it never starts.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    public HurtByTargetGoal(Mob mob, Class<?>... toIgnoreDamage) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
