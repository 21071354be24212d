/*
 * Runs the mod in a game that StartGame starts once, and checks four things: each drink's item and
 * fluid registration, the drink fluid's look and name, bottles and barrels as fluid tanks, and
 * drinking by faction. Registries, capability maps, ModList and the Helper faction sets are static
 * and shared by all tests, so a test that removes a mod or provider puts it back afterwards.
 */
package com.github.valnono;

import static com.github.valnono.init.ModDrinkFluids.*;
import static net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.valnono.compat.GearsandTavernCompat;
import com.github.valnono.init.ModItems;
import com.github.valnono.item.*;
import com.github.valnono.mixin.BarrelBlockEntityAccessor;
import com.github.ysbbbbbb.kaleidoscopetavern.blockentity.brew.BarrelBlockEntity;
import com.github.ysbbbbbb.kaleidoscopetavern.item.BottleBlockItem;
import com.yision.creategearsandtavern.compat.kaleidoscope.CGTKaleidoscopeBarrelFluids.BarrelFluidHandler;
import com.yision.creategearsandtavern.content.fluids.drink.KaleidoscopeDrinkVariant;

import de.teamlapen.vampirism.util.Helper;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.*;

import org.junit.jupiter.api.Test;
import org.junit.platform.launcher.*;

import standin.Game;

class ValnonoTest {
    // Starts the game once per test JVM, before any test class loads
    public static class StartGame implements LauncherSessionListener {
        @Override
        public void launcherSessionOpened(LauncherSession session) {
            try {
                Game.start();
            } catch (Exception e) {
                // The listener method cannot throw checked exceptions, so a failed start is
                // rethrown unchecked and ends the run.
                throw new IllegalStateException(e);
            }
        }
    }

    static final Item EMPTY_BOTTLE = BuiltInRegistries.ITEM.get(ResourceLocation.parse("kaleidoscope_tavern:empty_bottle"));
    static final DataComponentType<?> VARIANT = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse("creategearsandtavern:kaleidoscope_drink_variant"));

    /**
     * The finally re-adds the mod id even when check throws, so later tests see the mod loaded
     * again.
     */
    static void without(String modId, Runnable check) {
        ModList.get().mods.remove(modId);
        try {
            check.run();
        } finally {
            ModList.get().mods.add(modId);
        }
    }

    /**
     * Returns the item fluid handler of a one-bottle stack at the given brew level, or null when
     * the item has no provider.
     */
    static IFluidHandlerItem tank(Item item, int brewLevel) {
        ItemStack bottle = new ItemStack(item);
        bottle.set(BottleBlockItem.BREW_LEVEL, brewLevel);
        return bottle.getCapability(Capabilities.FluidHandler.ITEM);
    }

    /**
     * Translated names show their keys in this game, so the result is the key string for the fluid
     * in a hunter drink bottle.
     */
    static String fluidName(int brewLevel) {
        FluidStack fluid = tank(ModItems.HUNTER_DRINK.get(), brewLevel).getFluidInTank(0);
        return fluid.getFluid().getFluidType().getDescription(fluid).getString();
    }

    @Test
    void startRegistersDrinkItemsAndFluids() {
        for (ResourceLocation id : getDrinkFluidIds()) {
            assertEquals(id.equals(HUNTER_DRINK_ID) ? HunterDrinkBlockItem.class : BloodDrinkBlockItem.class, BuiltInRegistries.ITEM.get(id).getClass());
            assertSame(getDrinkFluidType(id).get(), BuiltInRegistries.FLUID.get(id).getFluidType());
        }
        // There are eleven providers: one for each of the ten blood drinks, one for the hunter
        // drink, and none for any other item.
        assertEquals(11, Capabilities.FluidHandler.ITEM.size());
    }

    @Test
    void drinkFluidLookAndName() {
        IClientFluidTypeExtensions client = IClientFluidTypeExtensions.of(getDrinkFluidType(HUNTER_DRINK_ID).get());
        assertEquals("valnono:block/drink_still valnono:block/drink_flow", client.getStillTexture() + " " + client.getFlowingTexture());
        assertEquals(0xFF4070A0, client.getTintColor());
        // Of levels 4, 0 and 7, only level 4 gets the quality key before the drink name.
        assertEquals("fluid.valnono.quality.4 fluid.valnono.hunter_drink", fluidName(4));
        assertEquals("fluid.valnono.hunter_drink", fluidName(0));
        assertEquals("fluid.valnono.hunter_drink", fluidName(7));
    }

    @Test
    void bottleIsATank() {
        Item vodka = ModItems.BLOOD_VODKA.get();
        IFluidHandlerItem tank = tank(vodka, 3);
        FluidStack fluid = tank.getFluidInTank(0);
        assertEquals(new KaleidoscopeDrinkVariant(BLOOD_VODKA_ID, 3), fluid.get(VARIANT));
        // The bottle refuses filling even with its own fluid, and draining another drink's fluid
        // yields nothing.
        assertEquals(0, tank.fill(fluid, EXECUTE));
        assertTrue(tank.drain(new FluidStack(getDrinkFluid(HUNTER_DRINK_ID).get(), 250), EXECUTE).isEmpty());
        // The simulated drain must leave the bottle full, because the next drain of less than 250
        // gets nothing: a bottle gives all of its fluid or none.
        tank.drain(250, SIMULATE);
        assertTrue(tank.drain(100, EXECUTE).isEmpty());
        // Draining the matching fluid takes all 250 and turns the container into an empty bottle.
        assertEquals(250, tank.drain(fluid, EXECUTE).getAmount());
        assertSame(EMPTY_BOTTLE, tank.getContainer().getItem());
        // A stack of two bottles gives nothing.
        assertTrue(new ItemStack(vodka, 2).getCapability(Capabilities.FluidHandler.ITEM).drain(250, EXECUTE).isEmpty());

        // Without CGT no listener is added
        IEventBus modBus = BusBuilder.builder().build();
        without("creategearsandtavern", () -> GearsandTavernCompat.registerCapabilityListener(modBus));
        // The vodka provider is removed, so only the posted event could bring it back. The tank
        // stays null, and the provider is then restored for the other tests.
        var provider = Capabilities.FluidHandler.ITEM.remove(vodka);
        modBus.post(new RegisterCapabilitiesEvent());
        assertNull(tank(vodka, 3));
        Capabilities.FluidHandler.ITEM.put(vodka, provider);
    }

    @Test
    void barrelPumpsItsDrinkBottles() {
        BarrelBlockEntity barrel = new BarrelBlockEntity();
        ((BarrelBlockEntityAccessor) barrel).bloodwine$setBrewLevel(5);
        ItemStack output = new ItemStack(ModItems.BLOOD_VODKA.get(), 3);
        barrel.getOutput().setStackInSlot(0, output);
        BarrelFluidHandler handler = new BarrelFluidHandler();
        // Three bottles show as 3 × 250 = 750 units, with brew level 5 taken from the barrel,
        // since the bottles carry no level.
        assertEquals(750, handler.visibleFluid(barrel).getAmount());
        assertEquals(new KaleidoscopeDrinkVariant(BLOOD_VODKA_ID, 5), handler.visibleFluid(barrel).get(VARIANT));
        assertEquals(500, handler.drainVirtual(barrel, 500, SIMULATE).getAmount());
        assertEquals(3, output.getCount());
        // Only whole bottles drain: 600 / 250 rounds down to 2, so 500 comes out and 3 − 2 = 1
        // bottle stays.
        assertEquals(500, handler.drainVirtual(barrel, 600, EXECUTE).getAmount());
        assertEquals(1, output.getCount());
        // Not a valnono drink: CGT's own answer stands
        output = new ItemStack(EMPTY_BOTTLE, 2);
        barrel.getOutput().setStackInSlot(0, output);
        assertTrue(handler.visibleFluid(barrel).isEmpty());
        assertTrue(handler.drainVirtual(barrel, 500, EXECUTE).isEmpty());
        assertEquals(2, output.getCount());
    }

    /**
     * Puts a fresh server player into the passed faction set and has it drink one bottle on a
     * server-side level. It checks that an empty bottle comes back and that the use stat counts
     * once, then returns the player's effects. A new player for each call keeps drinks apart,
     * although the sets keep growing.
     */
    static Map<MobEffect, MobEffectInstance> drink(Item item, int brewLevel, Set<Player> faction) {
        Player player = new ServerPlayer();
        faction.add(player);
        ItemStack stack = new ItemStack(item);
        stack.set(BottleBlockItem.BREW_LEVEL, brewLevel);
        assertSame(EMPTY_BOTTLE, item.finishUsingItem(stack, new Level(false), player).getItem());
        assertEquals(1, player.stats.get(Stats.ITEM_USED.get(item)));
        return player.effects;
    }

    @Test
    void drinkingActsByFaction() {
        MobEffectInstance ownEffect = new MobEffectInstance(new MobEffect(), 100, 0, false, true);
        Map<MobEffect, MobEffectInstance> own = Map.of(ownEffect.effect(), ownEffect);
        Item hunterDrink = ModItems.HUNTER_DRINK.get();
        ((BottleBlockItem) hunterDrink).effects.add(ownEffect);
        ((BottleBlockItem) ModItems.BLOOD_VODKA.get()).effects.add(ownEffect);
        assertEquals(own, drink(ModItems.BLOOD_VODKA.get(), 5, new HashSet<>()));
        // A vampire at level 5 gets only Weakness, 60 s × 20 = 1200 ticks at amplifier 2, and none
        // of the drink's own effect.
        assertEquals(Map.of(MobEffects.WEAKNESS, new MobEffectInstance(MobEffects.WEAKNESS, 1200, 2, false, true)),
            drink(hunterDrink, 5, Helper.VAMPIRES));
        // A hunter at level 4 keeps the drink's effect and adds Resistance for 600 ticks at
        // amplifier 1, while at level 2 a hunter gets no Resistance.
        assertEquals(Map.of(ownEffect.effect(), ownEffect, MobEffects.DAMAGE_RESISTANCE,
            new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 600, 1, false, true)), drink(hunterDrink, 4, Helper.HUNTERS));
        assertEquals(own, drink(hunterDrink, 2, Helper.HUNTERS));
        // A drinker with no faction gets no penalty, and with Vampirism unloaded a vampire drinks
        // like anyone else.
        assertEquals(own, drink(hunterDrink, 5, new HashSet<>()));
        without("vampirism", () -> assertEquals(own, drink(hunterDrink, 5, Helper.VAMPIRES)));

        Player creative = new Player();
        creative.creative = true;
        ItemStack stack = new ItemStack(hunterDrink);
        // In creative mode the stack keeps its bottle, and the empty bottle goes into the
        // inventory.
        assertEquals(1, hunterDrink.finishUsingItem(stack, new Level(false), creative).getCount());
        assertSame(EMPTY_BOTTLE, creative.inventory.get(0).getItem());

        List<Component> tooltip = new ArrayList<>();
        // The tooltip line appears only while Vampirism is loaded, and it is shown in dark blue.
        without("vampirism", () -> hunterDrink.appendHoverText(stack, null, tooltip, null));
        assertTrue(tooltip.isEmpty());
        hunterDrink.appendHoverText(stack, null, tooltip, null);
        assertEquals("tooltip.valnono.hunter_drink", tooltip.get(0).getString());
        assertEquals(ChatFormatting.DARK_BLUE, ((MutableComponent) tooltip.get(0)).style);
    }
}
