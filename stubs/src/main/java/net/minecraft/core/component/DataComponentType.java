// Stand-in for Minecraft: the type of a data component an item carries.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
