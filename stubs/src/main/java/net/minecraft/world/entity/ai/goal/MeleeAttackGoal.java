// Stand-in for Minecraft: a vanilla goal, kept plain (no pathfinding or senses), so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followEvenIfNotSeen) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
