// Stand-in for KT's barrel.
package com.github.ysbbbbbb.kaleidoscopetavern.blockentity.brew;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.ItemStackHandler;

public class BarrelBlockEntity extends BlockEntity {
    private final ItemStackHandler output = new ItemStackHandler(1);
    private ResourceLocation recipeId;
    private int brewLevel;
    private int brewTime;

    public ItemStackHandler getOutput() { return output; }
    public int getBrewLevel() { return brewLevel; }
}
