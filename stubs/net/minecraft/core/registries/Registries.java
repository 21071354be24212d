// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.material.Fluid;

public class Registries {
    public static final Registry<Fluid> FLUID = BuiltInRegistries.FLUID;
}
