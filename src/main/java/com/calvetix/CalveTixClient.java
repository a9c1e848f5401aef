/*
 * Gives the client side of the shared types what it needs to draw them: the guardian gets a
 * renderer and a model layer, each of the four particle types gets a factory, and the HUD overlay
 * is hooked in last.
 */
package com.calvetix;

import com.calvetix.client.IncineratorHudOverlay;
import com.calvetix.client.model.IncineratorGuardianModel;
import com.calvetix.client.renderer.IncineratorGuardianRenderer;
import com.calvetix.particle.BeamTrailParticle;
import com.calvetix.particle.BluePlasmaParticle;
import com.calvetix.particle.EnergySparkParticle;
import com.calvetix.particle.ShockwaveParticle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

/**
 * Client-only entrypoint. It uses the entity and particle types created in CalveTix and
 * registered by its initializer.
 */
public class CalveTixClient implements ClientModInitializer {

    /**
     * Reuses the entity's path with the layer name main; below, this location is paired with the
     * body-layer builder of IncineratorGuardianModel.
     */
    public static final ModelLayerLocation GUARDIAN_MODEL_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath(CalveTix.MOD_ID, "incinerator_guardian"), "main");

    @Override
    public void onInitializeClient() {
        // CalveTix.INCINERATOR_GUARDIAN is a static field, so this call refers to the same type
        // instance the common initializer registers.
        EntityRendererRegistry.register(CalveTix.INCINERATOR_GUARDIAN,
                IncineratorGuardianRenderer::new);

        ModelLayerRegistry.registerModelLayer(GUARDIAN_MODEL_LAYER, IncineratorGuardianModel::createBodyLayer);

        // One provider per particle type registered in CalveTix. A type left out here has
        // no way to be drawn.
        ParticleProviderRegistry.getInstance().register(
                CalveTix.BLUE_PLASMA, BluePlasmaParticle.Factory::new);
        ParticleProviderRegistry.getInstance().register(
                CalveTix.ENERGY_SPARK, EnergySparkParticle.Factory::new);
        ParticleProviderRegistry.getInstance().register(
                CalveTix.BEAM_TRAIL, BeamTrailParticle.Factory::new);
        ParticleProviderRegistry.getInstance().register(
                CalveTix.SHOCKWAVE, ShockwaveParticle.Factory::new);

        IncineratorHudOverlay.register();
    }
}
