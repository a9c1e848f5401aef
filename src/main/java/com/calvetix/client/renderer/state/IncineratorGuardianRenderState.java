/*
 * Carries the guardian's slam and beam timers and charging flag from entity to renderer each
 * frame.
 */
package com.calvetix.client.renderer.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class IncineratorGuardianRenderState extends LivingEntityRenderState {
    public int slamTicks = 0;
    public int beamTicks = 0;
    public boolean isCharging = false;
}
