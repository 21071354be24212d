// Stand-in for Minecraft's sound events, each known by its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final ResourceLocation BUCKET_FILL = ResourceLocation.parse("item.bucket.fill");
    public static final ResourceLocation BUCKET_EMPTY = ResourceLocation.parse("item.bucket.empty");
}
