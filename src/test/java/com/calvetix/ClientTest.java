/*
 * Exercises the client side against a game started once for the class. The tests build the
 * guardian renderer through its registered factory and check the render state it copies from the
 * entity, the render types, the scale and the distinct model poses. They also check that each of
 * the four registered particle providers makes a particle that fades and dies on time. The HUD
 * charge bar is checked by drawing it into a fresh 320 x 240 extractor after set numbers of ticks
 * of weapon use.
 */
package com.calvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.calvetix.client.model.IncineratorGuardianModel;
import com.calvetix.client.renderer.IncineratorGuardianRenderer;
import com.calvetix.client.renderer.state.IncineratorGuardianRenderState;
import com.calvetix.entity.IncineratorGuardian;
import com.mojang.blaze3d.vertex.PoseStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** The guardian's renderer and model, the particles and the HUD charge bar. */
class ClientTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test starts with a
     * fresh client level.
     */
    private final ClientLevel level = new ClientLevel();

    @BeforeAll
    static void start() throws Exception {
        // Started with null, where RelicsTest passes config text.
        TestGame.start(null);
    }

    @Test
    void registeredFactoryMakesTheRendererAndTheModelPosesFromTheState() {
        // The context's model lookup bakes each requested layer from the layer registry, so the
        // renderer gets the model built by createBodyLayer.
        var renderer = (IncineratorGuardianRenderer) EntityRendererRegistry.get(CalveTix.INCINERATOR_GUARDIAN)
                .create(new EntityRendererProvider.Context(layer -> ModelLayerRegistry.get(layer).bakeRoot()));
        assertEquals(1.2F, renderer.getShadowRadius());
        IncineratorGuardian guardian = TestGame.spawn(level, CalveTix.INCINERATOR_GUARDIAN, 0, 64, 0);
        guardian.setSlamTicks(5);
        guardian.setBeamTicks(7);
        guardian.setCharging(true);
        // A partial tick of 0. The copied slam, beam and charge values must match what was set on
        // the entity.
        IncineratorGuardianRenderState state = renderer.createRenderState(guardian, 0);
        assertEquals(List.of(5, 7, true), List.of(state.slamTicks, state.beamTicks, state.isCharging));

        PoseStack pose = new PoseStack();
        // The list records the render types used, in order: the textured body first, then the glow
        // texture as an eyes layer.
        assertEquals(List.of(
                new RenderType("entity_cutout", Identifier.fromNamespaceAndPath("life_incinerator", "textures/entity/incinerator_guardian.png")),
                new RenderType("eyes", Identifier.fromNamespaceAndPath("life_incinerator", "textures/entity/incinerator_guardian_glow.png"))),
                renderer.render(state, pose));
        // A scale of 2 on every axis brings the half-size model up to the guardian's full size.
        assertArrayEquals(new float[] {2, 2, 2}, pose.getScale());

        IncineratorGuardianModel model = renderer.getModel();
        List<List<Float>> poses = new ArrayList<>();
        // Four states: rest, slam on tick 10, beam on tick 25, and charging. Each one reads the
        // right arm's pitch, the body's pitch and the head's pitch.
        for (int kind = 0; kind < 4; kind++) {
            IncineratorGuardianRenderState posed = new IncineratorGuardianRenderState();
            posed.slamTicks = kind == 1 ? 10 : 0;
            posed.beamTicks = kind == 2 ? 25 : 0;
            posed.isCharging = kind == 3;
            model.setupAnim(posed);
            poses.add(List.of(model.root().getChild("right_arm").xRot, model.root().getChild("body").xRot,
                    model.root().getChild("head").xRot));
        }
        // The model code gives the arm -2π/3 for slam tick 10 (that is, -π·10/15), -π/2 for the
        // beam, and 0.8 with the body at 0.5 for the charge. Four distinct entries prove that no
        // state's pose leaks into another's.
        assertEquals(4, poses.stream().distinct().count(), poses.toString());
    }

    @Test
    void eachProviderMakesItsParticleWhichDiesAtTheEndOfItsLife() {
        for (SimpleParticleType type : List.of(CalveTix.BLUE_PLASMA, CalveTix.ENERGY_SPARK, CalveTix.BEAM_TRAIL, CalveTix.SHOCKWAVE)) {
            // The providers get an empty sprite set and zero speed, at height 64.
            Particle particle = ParticleProviderRegistry.getInstance().get(type).create(new SpriteSet() {
            }).createParticle(type, level, 0, 64, 0, 0, 0, 0, RandomSource.create());
            // Measured at spawn, so later sizes can be compared as a ratio.
            float size = ((SingleQuadParticle) particle).getQuadSize(0);
            double y = particle.getPos().y;
            int ticks = 0;
            // The && skips the increment once the particle is dead, so ticks counts the tick()
            // calls. The cap of 100 ends the loop if a particle never dies.
            while (particle.isAlive() && ticks++ < 100) {
                // Checked one call before the last, while the particle is still alive.
                if (ticks == particle.getLifetime() - 1) {
                    float grown = ((SingleQuadParticle) particle).getQuadSize(0) / size;
                    double rise = particle.getPos().y - y;
                    assertTrue(particle.getAlpha() < 0.5F, type + " fades");
                    if (type == CalveTix.BLUE_PLASMA)
                        assertTrue(rise > 0, "plasma drifts up");
                    if (type == CalveTix.ENERGY_SPARK)
                        assertTrue(grown < 0.5F, "spark shrinks");
                    if (type == CalveTix.BEAM_TRAIL)
                        assertEquals(0.0, rise, 1e-9, "trail stays put");
                    if (type == CalveTix.SHOCKWAVE)
                        assertTrue(grown > 3.0F, "shockwave grows");
                }
                particle.tick();
            }
            // Each particle stays alive through lifetime calls and is removed by the call after
            // that.
            assertEquals(particle.getLifetime() + 1, ticks, type.toString());
        }
    }

    @Test
    void chargeBarShowsTheChargeOfTheWeaponInUse() {
        // The bar is registered under the mod's charge_bar id.
        var bar = HudElementRegistry.get(Identifier.fromNamespaceAndPath("life_incinerator", "charge_bar"));
        var player = TestGame.player(level, new ItemStack(CalveTix.LIFE_INCINERATOR));
        // The bar reads the client's player, so the player must be set before drawing.
        Minecraft.getInstance().player = player;
        // Nothing is drawn while the weapon is held but not in use.
        assertEquals(0, draw(bar).fills.size());
        // Starts using the weapon. Its charge then advances with the level ticks below.
        player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);

        // After 10 ticks of use, only two fills are drawn.
        TestGame.tick(level, 10);
        assertEquals(2, draw(bar).fills.size());
        TestGame.tick(level, 20);
        GuiGraphicsExtractor at30 = draw(bar);
        // Four edges, the background, then the bar: at 30 of 60 ticks, 55 of 110 px, cyan.
        assertEquals(6, at30.fills.size());
        // 105 is (320 − 110) / 2, so the 110 px track is centred, and at half charge the fill ends
        // at 160.
        assertEquals(new GuiGraphicsExtractor.Fill(105, 186, 160, 191, 0xFF00D9FF), at30.fills.get(5));
        assertEquals("Charging...", at30.texts.get(0).text());
        // 65 ticks in all, past the 60 needed, so the bar stays full at 110 px.
        TestGame.tick(level, 35);
        GuiGraphicsExtractor charged = draw(bar);
        assertEquals(110, charged.fills.get(5).x2() - charged.fills.get(5).x1());
        assertEquals("\u26A1 CHARGED", charged.texts.get(0).text());

        // Holding a different item hides the bar, even though use had begun.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CalveTix.LIFE_CORE));
        assertEquals(0, draw(bar).fills.size());
    }

    /**
     * A new extractor for each draw keeps fills from earlier draws out of the counts.
     */
    private static GuiGraphicsExtractor draw(HudElement bar) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        bar.extractRenderState(graphics, DeltaTracker.ZERO);
        return graphics;
    }
}
