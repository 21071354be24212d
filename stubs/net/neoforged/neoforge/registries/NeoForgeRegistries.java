// Stand-in for NeoForge's own registries.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.fluids.FluidType;

public class NeoForgeRegistries {
    public static final Registry<FluidType> FLUID_TYPES = Keys.FLUID_TYPES;

    public static class Keys {
        /**
         * Here this is a registry, not a registry key as in NeoForge.
         */
        public static final Registry<FluidType> FLUID_TYPES = new Registry<>();
    }
}
