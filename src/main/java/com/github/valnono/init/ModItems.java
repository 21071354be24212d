/*
 * Declares the mod's bottle items on one deferred register, which the entry point attaches to the
 * mod bus. Each field, in declaration order, queues one item named by its drink id's path. The
 * hunter drink gets its own item class, and every other drink goes through bloodDrink.
 */
package com.github.valnono.init;

import static com.github.valnono.init.ModDrinkFluids.*;

import com.github.valnono.item.BloodDrinkBlockItem;
import com.github.valnono.item.HunterDrinkBlockItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * It uses the same namespace as the block register, so each item's id equals its block's id.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("valnono");

    // Each item stands under its drink's id, over the block of that id
    public static final DeferredItem<Item> BLOOD_GRAPE_WINE = bloodDrink(BLOOD_GRAPE_WINE_ID);
    public static final DeferredItem<Item> BLOOD_WHISKEY = bloodDrink(BLOOD_WHISKEY_ID);
    public static final DeferredItem<Item> BLOOD_SAKURA_WINE = bloodDrink(BLOOD_SAKURA_WINE_ID);
    public static final DeferredItem<Item> BLOOD_CHAMPAGNE = bloodDrink(BLOOD_CHAMPAGNE_ID);
    public static final DeferredItem<Item> BLOOD_VODKA = bloodDrink(BLOOD_VODKA_ID);
    public static final DeferredItem<Item> BLOOD_BRANDY = bloodDrink(BLOOD_BRANDY_ID);
    public static final DeferredItem<Item> BLOOD_CARIGNAN = bloodDrink(BLOOD_CARIGNAN_ID);
    public static final DeferredItem<Item> ETERNAL_NIGHT_CRIMSON = bloodDrink(ETERNAL_NIGHT_CRIMSON_ID);
    public static final DeferredItem<Item> HUNTER_DRINK = ITEMS.register(HUNTER_DRINK_ID.getPath(),
        () -> new HunterDrinkBlockItem(BuiltInRegistries.BLOCK.get(HUNTER_DRINK_ID)));
    public static final DeferredItem<Item> COURTYARD_BLOOD_BREW = bloodDrink(COURTYARD_BLOOD_BREW_ID);
    public static final DeferredItem<Item> SINMARK_CRIMSON = bloodDrink(SINMARK_CRIMSON_ID);

    /**
     * The block is fetched inside the supplier, so the lookup waits until the register builds the
     * item rather than running when this class loads and fills its fields.
     */
    private static DeferredItem<Item> bloodDrink(ResourceLocation id) {
        return ITEMS.register(id.getPath(), () -> new BloodDrinkBlockItem(BuiltInRegistries.BLOCK.get(id)));
    }
}
