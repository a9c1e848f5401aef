// Stand-in for Minecraft: why an entity was spawned.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, STRUCTURE, SPAWN_ITEM_USE
}
