// Stand-in for Minecraft: the steps of world generation.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Decoration { UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES }

    private GenerationStep() {
    }
}
