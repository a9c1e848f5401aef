// Stand-in for Minecraft: the sprites of a particle type; nothing is drawn, so it holds none.
package net.minecraft.client.particle;

public interface SpriteSet {
}
