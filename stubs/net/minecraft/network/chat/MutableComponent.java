// Stand-in for Minecraft's mutable chat component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private String text;
    public ChatFormatting style;

    MutableComponent(String text) { this.text = text; }
    public MutableComponent append(String text) { return append(new MutableComponent(text)); }

    public MutableComponent append(Component sibling) {
        text += sibling.getString();
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // Replaces the stored format; vanilla merges formats into one style.
        style = format;
        return this;
    }

    public MutableComponent copy() { return new MutableComponent(text).withStyle(style); }
    public String getString() { return text; }
}
