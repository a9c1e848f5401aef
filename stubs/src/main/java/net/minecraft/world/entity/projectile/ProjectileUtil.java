// Stand-in for Minecraft: finds the entity a ray hits first.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * The nearest entity in the shooter's level and the area, other than the shooter and passing
     * the filter, whose box the segment crosses closer than maxDistSq to its start; null if none.
     */
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to,
            AABB area, Predicate<Entity> filter, double maxDistSq) {
        Entity nearest = null;
        double nearestDistSq = maxDistSq;
        for (Entity entity : shooter.level().getEntitiesOfClass(Entity.class, area)) {
            if (entity == shooter || !filter.test(entity))
                continue;
            Optional<Vec3> hit = entity.getBoundingBox().clip(from, to);
            if (hit.isPresent() && hit.get().distanceToSqr(from) < nearestDistSq) {
                nearestDistSq = hit.get().distanceToSqr(from);
                nearest = entity;
            }
        }
        return nearest == null ? null : new EntityHitResult(nearest);
    }
}
