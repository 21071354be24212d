// Stand-in for CGT's KT barrel fluids; it knows no drink of its own here.
package com.yision.creategearsandtavern.compat.kaleidoscope;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class CGTKaleidoscopeBarrelFluids {
    public static class BarrelFluidHandler {
        public FluidStack visibleFluid(BlockEntity controller) { return FluidStack.EMPTY; }

        public FluidStack drainVirtual(BlockEntity controller, int maxDrain, IFluidHandler.FluidAction action) {
            return FluidStack.EMPTY;
        }
    }
}
