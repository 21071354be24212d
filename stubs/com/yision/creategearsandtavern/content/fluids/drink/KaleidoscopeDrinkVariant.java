// Stand-in for CGT's drink variant.
package com.yision.creategearsandtavern.content.fluids.drink;

import net.minecraft.resources.ResourceLocation;

public record KaleidoscopeDrinkVariant(ResourceLocation drinkId, int brewLevel) {
}
