// Stand-in for Fabric API: a biome being chosen for a modification, known by its dimension.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.Identifier;

public interface BiomeSelectionContext {
    Identifier dimension();
}
