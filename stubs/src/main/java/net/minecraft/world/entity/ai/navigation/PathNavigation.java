// Stand-in for Minecraft: a mob's pathfinding; there is none here, so there is nothing to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {
    }
}
