// Stand-in for Minecraft: text formats.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, RED, GOLD, YELLOW, AQUA, DARK_AQUA, GRAY, WHITE, BOLD, ITALIC
}
