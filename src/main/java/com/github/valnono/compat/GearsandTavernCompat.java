/*
 * Bridges this mod's drink items and drink fluids to Create Gears and Tavern. Each public static
 * entry point first checks that the mod is loaded, then delegates to a lazily created Impl. On
 * capability registration, Impl builds an item-to-fluid-id map and attaches a fluid-handler
 * capability to each mapped item. Each handler is a DrinkFluidHandler. It shows one bottle as a
 * single drain-only tank, and its fluid is tagged with a drink-variant component holding the fluid
 * id and the stack's brew level. After an executed drain, the handler's container becomes an empty
 * bottle.
 */
package com.github.valnono.compat;

import com.github.valnono.init.ModDrinkFluids;
import com.github.valnono.init.ModItems;
import com.github.ysbbbbbb.kaleidoscopetavern.item.BottleBlockItem;
import com.yision.creategearsandtavern.content.fluids.drink.KaleidoscopeDrinkVariant;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.registries.DeferredItem;

import org.jetbrains.annotations.NotNull;

/**
 * Create Gears and Tavern (CGT) integration entry point.
 * <p>
 * All CGT-specific code is isolated in the inner {@link Impl} class which is
 * only loaded after confirming the CGT mod is present. The outer class
 * contains only plain Java methods that are safe to call unconditionally.
 */
public class GearsandTavernCompat {
    /**
     * Mod id checked against the loaded mod list. It is also the namespace of the drink-variant
     * component type that Impl looks up.
     */
    private static final String CGT_MOD_ID = "creategearsandtavern";

    /**
     * Every public entry point below calls this first, so Impl and the CGT types it references are
     * only touched when the mod is present.
     */
    public static boolean isLoaded() {
        return ModList.get().isLoaded(CGT_MOD_ID);
    }

    // -------------------------------------------------------------------------
    // All CGT-specific logic lives here. This inner class is NEVER loaded
    // unless isLoaded() returns true, ensuring CGT classes are not referenced.
    // -------------------------------------------------------------------------
    private static volatile Impl impl;

    /**
     * Double-checked locking. The volatile field makes the instance built inside the synchronized
     * block visible to other threads. The second null check stops two threads that both saw null
     * from each creating one.
     */
    private static Impl getImpl() {
        if (impl == null) {
            synchronized (GearsandTavernCompat.class) {
                if (impl == null) {
                    impl = new Impl();
                }
            }
        }
        return impl;
    }

    /**
     * Registers item fluid capabilities so drink items expose their fluid.
     * No-op when CGT is not loaded.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        if (!isLoaded()) {
            return;
        }
        getImpl().registerCapabilities(event);
    }

    /**
     * Registers the capability registration listener on the mod event bus.
     * No-op when CGT is not loaded.
     */
    public static void registerCapabilityListener(IEventBus modBus) {
        if (!isLoaded()) {
            return;
        }
        // The listener is the registerCapabilities method above, which repeats the isLoaded check
        // when the event fires.
        modBus.addListener(GearsandTavernCompat::registerCapabilities);
    }

    /**
     * Brew level in a drink fluid's CGT drink variant; 0 when CGT is not loaded.
     */
    public static int getBrewLevel(FluidStack fluidStack) {
        if (!isLoaded()) {
            return 0;
        }
        // getBrewLevel is static in Impl, so no instance is created here. A fluid without the
        // drink-variant component reads as level 0.
        return Impl.getBrewLevel(fluidStack);
    }

    // -------------------------------------------------------------------------
    // Inner Impl class — contains all CGT class references
    // MUST NOT be accessed unless isLoaded() == true
    // -------------------------------------------------------------------------
    private static class Impl {
        /**
         * Filled lazily by initItemToFluidMap. The LinkedHashMap keeps registration in the order
         * the mappings are added.
         */
        private Map<Item, ResourceLocation> itemToFluidMap;

        void registerCapabilities(RegisterCapabilitiesEvent event) {
            if (itemToFluidMap == null) {
                initItemToFluidMap();
            }

            // Makes one registration per mapped item. The provider looks the id up again from the
            // stack's item instead of capturing the entry's value, and returns null (no
            // capability) if the item has no mapping.
            for (Map.Entry<Item, ResourceLocation> entry : itemToFluidMap.entrySet()) {
                event.registerItem(
                    Capabilities.FluidHandler.ITEM,
                    (stack, ctx) -> {
                        ResourceLocation fluidId = getFluidIdForItem(stack.getItem());
                        if (fluidId == null) return null;
                        // Brew level is read from the stack when the capability is requested, so
                        // each handler keeps the level the stack had at that moment.
                        int brewLevel = BottleBlockItem.getBrewLevel(stack);
                        return new DrinkFluidHandler(stack, fluidId, brewLevel);
                    },
                    entry.getKey()
                );
            }
        }

        ResourceLocation getFluidIdForItem(Item item) {
            // Builds the map on demand, so lookups work even if called before
            // registerCapabilities.
            if (itemToFluidMap == null) initItemToFluidMap();
            return itemToFluidMap.get(item);
        }

        Item getEmptyBottle() {
            return BuiltInRegistries.ITEM.get(
                ResourceLocation.fromNamespaceAndPath("kaleidoscope_tavern", "empty_bottle")
            );
        }

        private void initItemToFluidMap() {
            itemToFluidMap = new LinkedHashMap<>();
            addItemMapping(ModItems.BLOOD_GRAPE_WINE, ModDrinkFluids.BLOOD_GRAPE_WINE_ID);
            addItemMapping(ModItems.BLOOD_WHISKEY, ModDrinkFluids.BLOOD_WHISKEY_ID);
            addItemMapping(ModItems.BLOOD_SAKURA_WINE, ModDrinkFluids.BLOOD_SAKURA_WINE_ID);
            addItemMapping(ModItems.BLOOD_CHAMPAGNE, ModDrinkFluids.BLOOD_CHAMPAGNE_ID);
            addItemMapping(ModItems.BLOOD_VODKA, ModDrinkFluids.BLOOD_VODKA_ID);
            addItemMapping(ModItems.BLOOD_BRANDY, ModDrinkFluids.BLOOD_BRANDY_ID);
            addItemMapping(ModItems.BLOOD_CARIGNAN, ModDrinkFluids.BLOOD_CARIGNAN_ID);
            addItemMapping(ModItems.ETERNAL_NIGHT_CRIMSON, ModDrinkFluids.ETERNAL_NIGHT_CRIMSON_ID);
            addItemMapping(ModItems.HUNTER_DRINK, ModDrinkFluids.HUNTER_DRINK_ID);
            addItemMapping(ModItems.COURTYARD_BLOOD_BREW, ModDrinkFluids.COURTYARD_BLOOD_BREW_ID);
            addItemMapping(ModItems.SINMARK_CRIMSON, ModDrinkFluids.SINMARK_CRIMSON_ID);
        }

        private void addItemMapping(DeferredItem<Item> itemReg, ResourceLocation fluidId) {
            // DeferredItem.get() resolves the registered item, so this must run after item
            // registration. A second put for the same item would replace the earlier fluid id.
            itemToFluidMap.put(itemReg.get(), fluidId);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static DataComponentType<KaleidoscopeDrinkVariant> getDrinkVariantType() {
            // Looked up by id on every call and cast to the CGT variant type. attachDrinkVariant
            // skips tagging when this yields null.
            return (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(
                ResourceLocation.parse(CGT_MOD_ID + ":kaleidoscope_drink_variant")
            );
        }

        static int getBrewLevel(FluidStack fluidStack) {
            KaleidoscopeDrinkVariant variant = fluidStack.get(getDrinkVariantType());
            return variant == null ? 0 : variant.brewLevel();
        }

        static void attachDrinkVariant(FluidStack fluidStack, ResourceLocation fluidId, int brewLevel) {
            DataComponentType<KaleidoscopeDrinkVariant> drinkVariantType = getDrinkVariantType();
            if (drinkVariantType != null) {
                fluidStack.set(drinkVariantType, new KaleidoscopeDrinkVariant(fluidId, brewLevel));
            }
        }
    }

    // -------------------------------------------------------------------------
    // DrinkFluidHandler — exposes a single bottle of drink as a 250 mB tank
    // -------------------------------------------------------------------------
    public static class DrinkFluidHandler implements IFluidHandlerItem {
        /**
         * Not final: an executed drain swaps it for an empty bottle, so getContainer then reports
         * the emptied item.
         */
        private ItemStack container;
        private final ResourceLocation fluidId;
        private final int brewLevel;
        /**
         * Once set, getFluid, isFluidValid and drain all report empty. Nothing clears it, and fill
         * always returns 0.
         */
        private boolean drained;
        /**
         * Built once by getFluid and returned as the same instance afterwards, which is why drain
         * hands out a copy rather than this stack.
         */
        private FluidStack cachedFluid;

        public DrinkFluidHandler(ItemStack container, ResourceLocation fluidId, int brewLevel) {
            this.container = container;
            this.fluidId = fluidId;
            this.brewLevel = brewLevel;
        }

        @NotNull
        @Override
        public ItemStack getContainer() {
            return container;
        }

        @Override
        public int getTanks() {
            return 1;
        }

        @NotNull
        @Override
        public FluidStack getFluidInTank(int tank) {
            if (tank != 0) return FluidStack.EMPTY;
            return getFluid();
        }

        @Override
        public int getTankCapacity(int tank) {
            if (tank != 0) return 0;
            return ModDrinkFluids.DRINK_FLUID_AMOUNT;
        }

        @Override
        public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
            if (tank != 0 || drained) return false;
            // Only the fluid type is compared, not components, so a stack with a different brew
            // level still counts as valid.
            return stack.getFluid().isSame(getFluid().getFluid());
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            return 0;
        }

        @NotNull
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            FluidStack fluid = getFluid();
            // Unlike isFluidValid, this also compares components, so the request must carry the
            // same drink variant (fluid id and brew level).
            if (resource.isEmpty() || !FluidStack.isSameFluidSameComponents(resource, fluid)) {
                return FluidStack.EMPTY;
            }
            return drain(resource.getAmount(), action);
        }

        @NotNull
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            if (drained) return FluidStack.EMPTY;
            FluidStack fluid = getFluid();
            // Draining is all-or-nothing. A request below one full bottle gets nothing. A
            // container stack of more than one item is refused, since only a single bottle is
            // swapped out.
            if (fluid.isEmpty() || maxDrain < fluid.getAmount() || container.getCount() != 1) return FluidStack.EMPTY;

            // A copy is returned so the caller cannot alter the cached stack. In simulate mode the
            // handler state is left untouched.
            FluidStack drained = fluid.copy();

            if (action.execute()) {
                this.drained = true;
                this.cachedFluid = FluidStack.EMPTY;
                // Replaces the full bottle with a new single empty bottle, which callers read back
                // through getContainer.
                this.container = new ItemStack(getImpl().getEmptyBottle());
            }

            return drained;
        }

        private FluidStack getFluid() {
            if (drained) return FluidStack.EMPTY;
            if (cachedFluid != null) return cachedFluid;
            if (fluidId == null) return FluidStack.EMPTY;

            var fluidObj = ModDrinkFluids.getDrinkFluid(fluidId);
            // With no drink fluid registered under the id, the handler behaves as an empty tank.
            if (fluidObj == null) return FluidStack.EMPTY;

            FluidStack fluidStack = new FluidStack(fluidObj.get(), ModDrinkFluids.DRINK_FLUID_AMOUNT);
            // Tags the stack with the fluid id and brew level, so drain(FluidStack) only matches
            // requests carrying this same variant.
            Impl.attachDrinkVariant(fluidStack, fluidId, brewLevel);
            cachedFluid = fluidStack;
            return fluidStack;
        }
    }
}
