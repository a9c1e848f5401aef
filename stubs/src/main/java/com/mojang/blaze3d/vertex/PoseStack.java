// Stand-in for Minecraft's Blaze3D: the pose a model is drawn with; only its scale is kept.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private final float[] scale = {1.0F, 1.0F, 1.0F};

    public void scale(float x, float y, float z) {
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }

    public float[] getScale() {
        return scale.clone();
    }
}
