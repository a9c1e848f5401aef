// Stand-in for Minecraft: a living entity's renderer: a model, layers over it, a texture and a
// scale. Nothing is drawn: render poses the model and lists the passes it would draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S state);

    protected void scale(S state, PoseStack poseStack) {
    }

    /** The head's pitch and the walk, from the entity. */
    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.xRot = entity.getXRot();
        state.walkAnimationPos = entity.walkDist;
        state.walkAnimationSpeed = (float) Math.min(1.0, entity.getDeltaMovement().horizontalDistance());
    }

    /** One frame: scales the pose, poses the model, and gives the base pass and each layer's pass. */
    public List<RenderType> render(S state, PoseStack poseStack) {
        scale(state, poseStack);
        model.setupAnim(state);
        List<RenderType> passes = new ArrayList<>();
        passes.add(RenderTypes.entityCutout(getTextureLocation(state)));
        layers.forEach(layer -> passes.add(layer.renderType()));
        return passes;
    }
}
