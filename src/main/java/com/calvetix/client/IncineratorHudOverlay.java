/*
 * Draws a charge overlay while the local player is using a CalveTixItem held in the main hand: a
 * blue frame on the screen edges that fades in past a quarter charge, a bar above the hotbar, and
 * a label. register attaches it after the vanilla hotbar. Each frame it works out the charge again
 * from the player's remaining use ticks, so it keeps no state between frames.
 */
package com.calvetix.client;

import com.calvetix.item.CalveTixItem;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class IncineratorHudOverlay implements HudElement {

    /**
     * This is the number of use ticks needed for full charge.
     */
    private static final int MAX_CHARGE_TICKS = 60;
    private static final Identifier ELEMENT_ID = Identifier.fromNamespaceAndPath("life_incinerator", "charge_bar");

    public static void register() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR, ELEMENT_ID, new IncineratorHudOverlay());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        ItemStack stack = mc.player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!(stack.getItem() instanceof CalveTixItem)) return;
        // Compares by reference, so the item being used must be this exact main-hand stack.
        if (!mc.player.isUsingItem() || mc.player.getUseItem() != stack) return;

        // This assumes the item's use duration is 72000 ticks; for example, 72000 - 71970 gives 30
        // ticks used and a charge of 0.5.
        int ticksUsed = 72000 - mc.player.getUseItemRemainingTicks();
        if (ticksUsed <= 0) return;

        float charge = Math.min(1.0f, (float) ticksUsed / MAX_CHARGE_TICKS);
        boolean fullCharge = ticksUsed >= MAX_CHARGE_TICKS;

        int screenW = graphics.guiWidth();
        int screenH = graphics.guiHeight();
        Font font = mc.font;

        // Charge indicator on screen edges
        if (charge > 0.25f) {
            // Maps a charge from 0.25 to 1 onto 0 to 1, so alpha rises to at most 90 of 255; at a
            // charge of 0.5, alpha is 30. The strips overlap, so the corners are tinted twice.
            float vigAlpha = (charge - 0.25f) / 0.75f;
            int alpha = (int)(vigAlpha * 90);
            int vigColor = (alpha << 24) | 0x0099CC;
            int edgeW = (int)(screenW * 0.10f);
            int edgeH = (int)(screenH * 0.10f);
            graphics.fill(0, 0, edgeW, screenH, vigColor);                         // left
            graphics.fill(screenW - edgeW, 0, screenW, screenH, vigColor);          // right
            graphics.fill(0, 0, screenW, edgeH, vigColor);                          // top
            graphics.fill(0, screenH - edgeH, screenW, screenH, vigColor);          // bottom
        }

        // Charge bar
        int barW = 110;
        int barH = 5;
        int barX = (screenW - barW) / 2;
        int barY = screenH - 54;
        // For example, a charge of 0.5 fills 55 of the 110 pixels.
        int filledW = (int)(barW * charge);

        // Background
        graphics.fill(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, 0xAA000000);

        // Fill
        if (fullCharge) {
            // The colour switches between white and gold every 200 ms of wall-clock time, whatever
            // the game tick rate.
            boolean flash = (System.currentTimeMillis() / 200) % 2 == 0;
            graphics.fill(barX, barY, barX + filledW, barY + barH, flash ? 0xFFFFFFFF : 0xFFFFD700);
        } else {
            graphics.fill(barX, barY, barX + filledW, barY + barH, 0xFF00D9FF);
        }

        // Text label
        String label = fullCharge ? "\u26A1 CHARGED" : "Charging...";
        // Text colours are ARGB too, so the top byte is an opaque alpha.
        int textColor = fullCharge ? 0xFFFFD700 : 0xFF00D9FF;
        int labelW = font.width(label);
        graphics.text(font, label, (screenW - labelW) / 2, barY - 11, textColor, true);
    }
}
