/*
 * Adds handling for this mod's drinks to CGT's barrel fluid handler. It does this by treating
 * bottles sitting in a Kaleidoscope barrel's output slot as fluid. visibleFluid is patched after
 * CGT's own logic and only fills in an empty result. drainVirtual is patched before it and takes
 * over only when the output holds a drink from this mod's namespace. In both, the fluid is tagged
 * with the barrel's brew level.
 */
package com.github.valnono.mixin.cgt;

import com.github.valnono.init.ModDrinkFluids;
import com.github.ysbbbbbb.kaleidoscopetavern.blockentity.brew.BarrelBlockEntity;
import com.yision.creategearsandtavern.content.fluids.drink.KaleidoscopeDrinkVariant;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends the CGT {@code CGTKaleidoscopeBarrelFluids.BarrelFluidHandler} with bloodwine
 * fluid support: {@code visibleFluid} and {@code drainVirtual} expose bloodwine bottles
 * in the barrel output as fluid, while other cases keep CGT's own behavior.
 */
@Mixin(targets = "com.yision.creategearsandtavern.compat.kaleidoscope.CGTKaleidoscopeBarrelFluids$BarrelFluidHandler")
public abstract class BarrelFluidHandlerMixin {

	/**
	 * Mirrors Impl.attachDrinkVariant in the compat class. The component type is found by id, and
	 * the stack is left untagged if that type is not registered.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void attachDrinkVariant(FluidStack fluidStack, ResourceLocation drinkId, int brewLevel) {
		DataComponentType<KaleidoscopeDrinkVariant> drinkVariantType = (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(
			ResourceLocation.parse("creategearsandtavern:kaleidoscope_drink_variant")
		);
		if (drinkVariantType != null) {
			fluidStack.set(drinkVariantType, new KaleidoscopeDrinkVariant(drinkId, brewLevel));
		}
	}

	// visibleFluid: inject AFTER the original; if its result is EMPTY, check for
	// bloodwine items in the barrel output and report them as fluid.
	@Inject(method = "visibleFluid", at = @At("RETURN"), cancellable = true, remap = false)
	private void bloodwine$injectBloodwineVisibleFluid(
			BlockEntity controller,
			CallbackInfoReturnable<FluidStack> cir) {
		// Any exception leaves the return value as CGT produced it.
		try {
			// Only steps in when CGT found nothing to show, so a non-empty CGT result is never
			// replaced.
			if (!cir.getReturnValue().isEmpty()) return;

			if (!(controller instanceof BarrelBlockEntity barrel)) return;
			ItemStackHandler output = barrel.getOutput();
			ItemStack result = output.getStackInSlot(0);
			if (result.isEmpty()) return;

			ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(result.getItem());
			// Limits handling to items in the valnono namespace. Other drinks fall through to CGT.
			if (itemId == null || !"valnono".equals(itemId.getNamespace())) return;

			int brewLevel = barrel.getBrewLevel();
			var fluidObj = ModDrinkFluids.getDrinkFluid(itemId);
			if (fluidObj == null) return;

			// The whole output stack is shown as fluid. For example, 3 bottles at a per-bottle
			// amount of 250 show as 750.
			int amount = result.getCount() * ModDrinkFluids.DRINK_FLUID_AMOUNT;
			FluidStack bloodwineFluid = new FluidStack(fluidObj.get(), amount);
			attachDrinkVariant(bloodwineFluid, itemId, brewLevel);
			cir.setReturnValue(bloodwineFluid);
		} catch (Exception e) {
			// Fail-safe: keep CGT behavior on error
		}
	}

	// drainVirtual: inject before the original and handle bloodwine drain by
	// directly taking items from the output slot.
	@Inject(method = "drainVirtual", at = @At("HEAD"), cancellable = true, remap = false)
	private void bloodwine$handleBloodwineDrain(
			BlockEntity controller,
			int maxDrain,
			IFluidHandler.FluidAction action,
			CallbackInfoReturnable<FluidStack> cir) {
		// Returning without setting a value lets CGT's drainVirtual run. Setting one cancels it,
		// since the injection is cancellable.
		try {
			if (!(controller instanceof BarrelBlockEntity barrel)) return;

			ItemStackHandler output = barrel.getOutput();
			ItemStack result = output.getStackInSlot(0);
			if (result.isEmpty()) return;

			ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(result.getItem());
			if (itemId == null || !"valnono".equals(itemId.getNamespace())) return;

			var fluidObj = ModDrinkFluids.getDrinkFluid(itemId);
			if (fluidObj == null) return;

			int brewLevel = barrel.getBrewLevel();
			int totalAvailable = result.getCount() * ModDrinkFluids.DRINK_FLUID_AMOUNT;
			// A non-positive request returns empty and still cancels CGT's handling.
			if (totalAvailable <= 0 || maxDrain <= 0) {
				cir.setReturnValue(FluidStack.EMPTY);
				return;
			}

			// Rounds down to whole bottles. With 250 per bottle, maxDrain 600 and 4 bottles:
			// min(600, 1000) = 600, and 600 / 250 = 2, so 500 is drained. A request below one
			// bottle yields a zero-amount stack.
			int drainAmount = Math.min(maxDrain, totalAvailable) / ModDrinkFluids.DRINK_FLUID_AMOUNT * ModDrinkFluids.DRINK_FLUID_AMOUNT;
			FluidStack drained = new FluidStack(fluidObj.get(), drainAmount);
			attachDrinkVariant(drained, itemId, brewLevel);

			// Only an executed drain removes items, extracting one output item per whole bottle.
			// Simulate just reports the amount.
			if (action.execute()) {
				int bottles = drainAmount / ModDrinkFluids.DRINK_FLUID_AMOUNT;
				if (bottles > 0) {
					output.extractItem(0, bottles, false);
				}
			}

			cir.setReturnValue(drained);
		} catch (Exception e) {
			// Fail-safe: keep CGT behavior on error
		}
	}
}
