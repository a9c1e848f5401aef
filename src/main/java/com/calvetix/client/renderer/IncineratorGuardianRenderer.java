/*
 * Renders the guardian mob from the model baked for GUARDIAN_MODEL_LAYER, at double size with a
 * 1.2 shadow radius. It adds an eyes layer that draws a separate glow texture over the model. Each
 * frame, extractRenderState copies the slam and beam timers and the charging flag from the entity
 * into the render state that createRenderState supplies.
 */
package com.calvetix.client.renderer;

import com.calvetix.CalveTixClient;
import com.calvetix.client.model.IncineratorGuardianModel;
import com.calvetix.client.renderer.state.IncineratorGuardianRenderState;
import com.calvetix.entity.IncineratorGuardian;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public class IncineratorGuardianRenderer extends MobRenderer<IncineratorGuardian, IncineratorGuardianRenderState, IncineratorGuardianModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("life_incinerator", "textures/entity/incinerator_guardian.png");

    public IncineratorGuardianRenderer(EntityRendererProvider.Context context) {
        super(context, new IncineratorGuardianModel(context.bakeLayer(CalveTixClient.GUARDIAN_MODEL_LAYER)), 1.2f);
        // EyesLayer draws its render type at full brightness, so the glow texture stays lit in
        // darkness.
        addLayer(new EyesLayer<IncineratorGuardianRenderState, IncineratorGuardianModel>(this) {
            // This is built once and shared by every instance of this renderer.
            private static final RenderType GLOW = RenderTypes.eyes(
                    Identifier.fromNamespaceAndPath("life_incinerator", "textures/entity/incinerator_guardian_glow.png"));

            @Override
            public RenderType renderType() {
                return GLOW;
            }
        });
    }

    @Override
    public Identifier getTextureLocation(IncineratorGuardianRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(IncineratorGuardianRenderState state, PoseStack poseStack) {
        // Scales the pose evenly before the model draws; the 1.2 shadow radius passed to super is
        // set separately.
        poseStack.scale(2.0f, 2.0f, 2.0f);
    }

    @Override
    public IncineratorGuardianRenderState createRenderState() {
        return new IncineratorGuardianRenderState();
    }

    @Override
    public void extractRenderState(IncineratorGuardian entity, IncineratorGuardianRenderState state, float partialTick) {
        // The superclass fills the common living-entity fields first, and the three
        // guardian-specific values are added after it.
        super.extractRenderState(entity, state, partialTick);
        state.slamTicks = entity.getSlamTicks();
        state.beamTicks = entity.getBeamTicks();
        state.isCharging = entity.isCharging();
    }
}
