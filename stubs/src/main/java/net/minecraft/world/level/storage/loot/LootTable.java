// Stand-in for Minecraft: a loot table, named by key only.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
    private LootTable() {
    }
}
