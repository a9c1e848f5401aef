// Stand-in for Minecraft: a font, measured as 6 pixels a character (glyph and gap).
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
