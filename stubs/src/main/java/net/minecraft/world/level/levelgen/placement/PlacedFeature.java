// Stand-in for Minecraft: a placed feature, named by key only (its data is in the mod's JSON).
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
    private PlacedFeature() {
    }
}
