/*
 * Mod entry point: its constructor attaches the drink block register, then the drink item
 * register, then the compat capability listener to the mod event bus.
 */
package com.github.valnono;

import com.github.valnono.compat.GearsandTavernCompat;
import com.github.valnono.init.ModBlocks;
import com.github.valnono.init.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("valnono")
public class Valnono {

    public Valnono(IEventBus modBus) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        GearsandTavernCompat.registerCapabilityListener(modBus);
    }
}
