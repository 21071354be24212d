// Stand-in for NeoForge's fluid stack.
package net.neoforged.neoforge.fluids;

import java.util.*;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.material.Fluid;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(new Fluid(), 0);
    private final Fluid fluid;
    private int amount;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public static boolean isSameFluidSameComponents(FluidStack first, FluidStack second) {
        return first.fluid.isSame(second.fluid) && first.components.equals(second.components);
    }

    public Fluid getFluid() { return fluid; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * Only the amount decides emptiness here, unlike NeoForge, which also treats a stack of the
     * empty fluid as empty.
     */
    public boolean isEmpty() { return amount <= 0; }

    public FluidStack copy() {
        FluidStack copy = new FluidStack(fluid, amount);
        copy.components.putAll(components);
        return copy;
    }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
}
