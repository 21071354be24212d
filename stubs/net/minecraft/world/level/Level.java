// Stand-in for Minecraft's level: only which side it runs on.
package net.minecraft.world.level;

public class Level implements BlockGetter {
    public final boolean isClientSide;

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
}
