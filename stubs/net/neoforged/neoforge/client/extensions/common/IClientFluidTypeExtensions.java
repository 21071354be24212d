// Stand-in for NeoForge's client fluid type extensions, kept by fluid type.
package net.neoforged.neoforge.client.extensions.common;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

public interface IClientFluidTypeExtensions {
    Map<FluidType, IClientFluidTypeExtensions> EXTENSIONS = new HashMap<>();

    static IClientFluidTypeExtensions of(FluidType type) { return EXTENSIONS.get(type); }

    ResourceLocation getStillTexture();

    ResourceLocation getFlowingTexture();

    int getTintColor();
}
