// Stand-in for NeoForge's capabilities; a capability maps items to providers.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.world.item.*;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class Capabilities {
    public static class FluidHandler {
        public static final Map<Item, BiFunction<ItemStack, Void, IFluidHandlerItem>> ITEM = new HashMap<>();
    }
}
