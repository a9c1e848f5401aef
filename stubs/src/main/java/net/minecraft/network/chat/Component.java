// Stand-in for Minecraft: a text component.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text. No language is loaded, so a translatable component gives its key. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }
}
