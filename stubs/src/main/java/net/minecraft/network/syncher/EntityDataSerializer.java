// Stand-in for Minecraft: how a synced value would be sent (nothing is sent here).
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
}
