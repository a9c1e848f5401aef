// Stand-in for Minecraft: turns a mob to look at something, at once.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * maxYRotChange and maxXRotChange are ignored; Minecraft caps each tick's turn.
     */
    public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
        Vec3 d = entity.getEyePosition(1.0F).subtract(mob.getEyePosition(1.0F));
        mob.setYRot((float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90.0F);
        mob.setXRot((float) -Math.toDegrees(Math.atan2(d.y, d.horizontalDistance())));
    }
}
