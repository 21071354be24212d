/*
 * Declares a fixed set of drinkable fluids, each keyed by a "valnono" id with an opaque ARGB tint,
 * and registers one fluid type and one source fluid per id. The static block fills three
 * insertion-ordered maps through registerDrinkFluid, storing only lazy holders because the
 * registries are not open yet. The RegisterEvent handler later walks the type map to build the
 * real objects, and the client handler walks it again to attach rendering extensions. Holders must
 * not be resolved before registration has run.
 */
package com.github.valnono.init;

import com.github.valnono.fluid.DrinkFluidType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, modid = "valnono")
public class ModDrinkFluids {

    public static final int DRINK_FLUID_AMOUNT = 250;

    public static final ResourceLocation BLOOD_GRAPE_WINE_ID = modLoc("blood_grape_wine");
    public static final ResourceLocation BLOOD_WHISKEY_ID = modLoc("blood_whiskey");
    public static final ResourceLocation BLOOD_SAKURA_WINE_ID = modLoc("blood_sakura_wine");
    public static final ResourceLocation BLOOD_CHAMPAGNE_ID = modLoc("blood_champagne");
    public static final ResourceLocation BLOOD_VODKA_ID = modLoc("blood_vodka");
    public static final ResourceLocation BLOOD_BRANDY_ID = modLoc("blood_brandy");
    public static final ResourceLocation BLOOD_CARIGNAN_ID = modLoc("blood_carignan");
    public static final ResourceLocation ETERNAL_NIGHT_CRIMSON_ID = modLoc("eternal_night_crimson");
    public static final ResourceLocation HUNTER_DRINK_ID = modLoc("hunter_drink");
    public static final ResourceLocation COURTYARD_BLOOD_BREW_ID = modLoc("courtyard_blood_brew");
    public static final ResourceLocation SINMARK_CRIMSON_ID = modLoc("sinmark_crimson");

    /**
     * Each tint ORs full alpha into the top byte, so 0x8A0E20 | 0xFF000000 gives 0xFF8A0E20; with
     * the top bit set the int is negative in Java, which is expected for ARGB.
     */
    private static final int BLOOD_GRAPE_WINE_COLOR = 0x8A0E20 | (0xFF << 24);
    private static final int BLOOD_WHISKEY_COLOR = 0xD61C30 | (0xFF << 24);
    private static final int BLOOD_SAKURA_WINE_COLOR = 0xD94460 | (0xFF << 24);
    private static final int BLOOD_CHAMPAGNE_COLOR = 0xB83A50 | (0xFF << 24);
    private static final int BLOOD_VODKA_COLOR = 0xA06870 | (0xFF << 24);
    private static final int BLOOD_BRANDY_COLOR = 0xE03838 | (0xFF << 24);
    private static final int BLOOD_CARIGNAN_COLOR = 0xA81E1E | (0xFF << 24);
    private static final int ETERNAL_NIGHT_CRIMSON_COLOR = 0xC87060 | (0xFF << 24);
    private static final int HUNTER_DRINK_COLOR = 0x4070A0 | (0xFF << 24);
    private static final int COURTYARD_BLOOD_BREW_COLOR = 0xD07030 | (0xFF << 24);
    private static final int SINMARK_CRIMSON_COLOR = 0xC04830 | (0xFF << 24);

    /**
     * All three maps share the same keys and are filled together, so a lookup that succeeds in one
     * succeeds in the others; LinkedHashMap keeps registration and client iteration in declaration
     * order.
     */
    private static final Map<ResourceLocation, DeferredHolder<FluidType, FluidType>> DRINK_FLUID_TYPES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Integer> DRINK_FLUID_COLORS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, DeferredHolder<Fluid, FlowingFluid>> DRINK_FLUIDS = new LinkedHashMap<>();

    static {
        // Call order here fixes iteration order everywhere; a repeated id would overwrite the
        // earlier entry in all three maps instead of adding a fluid.
        registerDrinkFluid(BLOOD_GRAPE_WINE_ID, BLOOD_GRAPE_WINE_COLOR);
        registerDrinkFluid(BLOOD_WHISKEY_ID, BLOOD_WHISKEY_COLOR);
        registerDrinkFluid(BLOOD_SAKURA_WINE_ID, BLOOD_SAKURA_WINE_COLOR);
        registerDrinkFluid(BLOOD_CHAMPAGNE_ID, BLOOD_CHAMPAGNE_COLOR);
        registerDrinkFluid(BLOOD_VODKA_ID, BLOOD_VODKA_COLOR);
        registerDrinkFluid(BLOOD_BRANDY_ID, BLOOD_BRANDY_COLOR);
        registerDrinkFluid(BLOOD_CARIGNAN_ID, BLOOD_CARIGNAN_COLOR);
        registerDrinkFluid(ETERNAL_NIGHT_CRIMSON_ID, ETERNAL_NIGHT_CRIMSON_COLOR);
        registerDrinkFluid(HUNTER_DRINK_ID, HUNTER_DRINK_COLOR);
        registerDrinkFluid(COURTYARD_BLOOD_BREW_ID, COURTYARD_BLOOD_BREW_COLOR);
        registerDrinkFluid(SINMARK_CRIMSON_ID, SINMARK_CRIMSON_COLOR);
    }

    /**
     * Returns null for an id not declared in the static block.
     */
    public static DeferredHolder<FluidType, FluidType> getDrinkFluidType(ResourceLocation id) {
        return DRINK_FLUID_TYPES.get(id);
    }

    public static DeferredHolder<Fluid, FlowingFluid> getDrinkFluid(ResourceLocation id) {
        return DRINK_FLUIDS.get(id);
    }

    /**
     * Returns the live key view rather than a copy, ordered as declared in the static block.
     */
    public static Iterable<ResourceLocation> getDrinkFluidIds() {
        return DRINK_FLUIDS.keySet();
    }

    private static void registerDrinkFluid(ResourceLocation id, int color) {
        // Lazy references, resolved once the registry entries exist.
        DeferredHolder<FluidType, FluidType> fluidType = DeferredHolder.create(NeoForgeRegistries.Keys.FLUID_TYPES, id);
        // The same holder later serves as both the still and the flowing fluid for this id.
        DeferredHolder<Fluid, FlowingFluid> fluid = DeferredHolder.create(Registries.FLUID, id);
        DRINK_FLUID_TYPES.put(id, fluidType);
        DRINK_FLUID_COLORS.put(id, color);
        DRINK_FLUIDS.put(id, fluid);
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // Each lambda runs only when the event is firing for its matching registry key.
        event.register(NeoForgeRegistries.Keys.FLUID_TYPES, helper -> {
            for (Map.Entry<ResourceLocation, DeferredHolder<FluidType, FluidType>> entry : DRINK_FLUID_TYPES.entrySet()) {
                ResourceLocation id = entry.getKey();
                // The opaque red fallback is reached only if an id has no color, which
                // registerDrinkFluid never allows since it stores both together.
                int color = DRINK_FLUID_COLORS.getOrDefault(id, 0xFFFF0000);
                helper.register(id, new DrinkFluidType(id, color));
            }
        });

        event.register(Registries.FLUID, helper -> {
            for (Map.Entry<ResourceLocation, DeferredHolder<FluidType, FluidType>> entry : DRINK_FLUID_TYPES.entrySet()) {
                ResourceLocation id = entry.getKey();
                DeferredHolder<FluidType, FluidType> fluidType = entry.getValue();
                DeferredHolder<Fluid, FlowingFluid> fluid = DRINK_FLUIDS.get(id);
                // Passing one holder as both source and flowing means only a Source is registered
                // under each id, and the flowing reference resolves back to that same source.
                BaseFlowingFluid.Properties props = new BaseFlowingFluid.Properties(fluidType, fluid, fluid);
                helper.register(id, new BaseFlowingFluid.Source(props));
            }
        });
    }

    // Hands each drink type's textures and tint to the client
    @EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD, modid = "valnono")
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
            // The cast holds because DrinkFluidType is the only type registered under these ids;
            // the callback hands the built extensions and the resolved type to the event.
            for (DeferredHolder<FluidType, FluidType> fluidType : DRINK_FLUID_TYPES.values()) {
                ((DrinkFluidType) fluidType.get()).initializeClient(extensions -> event.registerFluidType(extensions, fluidType.get()));
            }
        }
    }

    /**
     * Every id shares the namespace that matches the modid in both subscriber annotations.
     */
    private static ResourceLocation modLoc(String path) {
        return ResourceLocation.fromNamespaceAndPath("valnono", path);
    }
}
