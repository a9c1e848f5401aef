// Stand-in for Minecraft: what a HUD element draws this frame; nothing is drawn, fills and texts
// are recorded.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y, int color, boolean shadow) {
    }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    /** The colour is ARGB: text whose alpha byte is 0 is fully transparent and not drawn. */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0)
            texts.add(new Text(text, x, y, color, shadow));
    }
}
