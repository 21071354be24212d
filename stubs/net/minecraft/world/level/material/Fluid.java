// Stand-in for Minecraft's fluid, with NeoForge's fluid type.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
    public FluidType getFluidType() { return null; }
    public boolean isSame(Fluid fluid) { return fluid == this; }
}
