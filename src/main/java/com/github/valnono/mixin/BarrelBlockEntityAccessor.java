/*
 * Mixin accessor exposing setters for the brew barrel's recipeId, brewLevel and brewTime fields,
 * so a barrel's recipe and brew progress can be written directly.
 */
package com.github.valnono.mixin;

import com.github.ysbbbbbb.kaleidoscopetavern.blockentity.brew.BarrelBlockEntity;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor mixin for fields in KT's {@link BarrelBlockEntity}.
 */
@Mixin(BarrelBlockEntity.class)
public interface BarrelBlockEntityAccessor {

    @Accessor("recipeId")
    void bloodwine$setRecipeId(ResourceLocation recipeId);

    @Accessor("brewLevel")
    void bloodwine$setBrewLevel(int level);

    @Accessor("brewTime")
    void bloodwine$setBrewTime(int time);
}
