// Stand-in for Minecraft's chat component; a translation shows its key.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent copy();

    static MutableComponent translatable(String key) { return new MutableComponent(key); }
}
