// Stand-in for Minecraft: a sprite particle whose colour fades toward a fade colour in the second
// half of its life.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class SimpleAnimatedParticle extends SingleQuadParticle {
    protected final SpriteSet sprites;
    private boolean hasFade;
    private float fadeR, fadeG, fadeB;

    protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float gravity) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.gravity = gravity;
    }

    public void setFadeColor(int rgb) {
        hasFade = true;
        fadeR = (rgb >> 16 & 0xFF) / 255.0F;
        fadeG = (rgb >> 8 & 0xFF) / 255.0F;
        fadeB = (rgb & 0xFF) / 255.0F;
    }

    @Override
    public void tick() {
        super.tick();
        if (hasFade && age > lifetime / 2)
            setColor(rCol + (fadeR - rCol) * 0.2F, gCol + (fadeG - gCol) * 0.2F, bCol + (fadeB - bCol) * 0.2F);
    }
}
