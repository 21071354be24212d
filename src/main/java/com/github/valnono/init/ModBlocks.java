package com.github.valnono.init;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("valnono");

    static {
        // One plain block for each drink, under the drink's id
        for (ResourceLocation id : ModDrinkFluids.getDrinkFluidIds()) {
            // The block is registered as valnono:<path>, while items look up the full id. So every
            // drink id must use the valnono namespace.
            BLOCKS.registerSimpleBlock(id.getPath());
        }
    }
}
