// Stand-in for KT's drink bottle item.
package com.github.ysbbbbbb.kaleidoscopetavern.item;

import java.util.*;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BottleBlockItem extends Item {
    public static final DataComponentType<Integer> BREW_LEVEL = new DataComponentType<>();
    // KT reads these from its data
    public final List<MobEffectInstance> effects = new ArrayList<>();

    /**
     * The block argument is dropped and the item extends plain Item, while Minecraft's BlockItem
     * keeps its block and can place it.
     */
    public BottleBlockItem(Block block) {}

    public static int getBrewLevel(ItemStack stack) {
        Integer brewLevel = stack.get(BREW_LEVEL);
        return brewLevel == null ? 0 : brewLevel;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, stack);
            serverPlayer.awardStat(Stats.ITEM_USED.get(this));
        }
        addDrinkEffect(stack, level, entity);
        if (entity instanceof Player player && !player.isCreative()) {
            stack.shrink(1);
        }
        return returnContainerToEntity(stack, level, entity);
    }

    protected void addDrinkEffect(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide) {
            effects.forEach(entity::addEffect);
        }
    }

    protected ItemStack returnContainerToEntity(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack bottle = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("kaleidoscope_tavern:empty_bottle")));
        if (stack.isEmpty()) {
            return bottle;
        }
        if (entity instanceof Player player) {
            player.addItem(bottle);
        }
        return stack;
    }
}
