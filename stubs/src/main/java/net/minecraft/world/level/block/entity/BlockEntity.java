// Stand-in for Minecraft: data kept with a block.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
