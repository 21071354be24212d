// Stand-in for NeoForge's flowing fluid.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.level.material.*;

public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;

    protected BaseFlowingFluid(Properties properties) { fluidType = properties.fluidType; }
    public FluidType getFluidType() { return fluidType.get(); }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;

        /**
         * Ignores still and flowing; NeoForge keeps both for source/flowing lookups.
         */
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
        }
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }
}
