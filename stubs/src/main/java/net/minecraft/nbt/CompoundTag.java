// Stand-in for Minecraft: an empty NBT compound.
package net.minecraft.nbt;

public class CompoundTag {
}
