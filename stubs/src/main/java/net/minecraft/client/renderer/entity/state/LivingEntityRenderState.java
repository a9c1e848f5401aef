// Stand-in for Minecraft: what a renderer reads of a living entity for one frame. yRot and xRot
// are the head's turn and pitch in degrees.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float yRot, xRot;
    public float walkAnimationPos, walkAnimationSpeed;
}
