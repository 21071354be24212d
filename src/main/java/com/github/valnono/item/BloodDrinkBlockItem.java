/*
 * Adds nothing to BottleBlockItem; its own class lets blood drinks be told apart from the hunter
 * drink.
 */
package com.github.valnono.item;

import com.github.ysbbbbbb.kaleidoscopetavern.item.BottleBlockItem;

import net.minecraft.world.level.block.Block;

/**
 * 血饮品物品类：KT 的饮品瓶，饮用方式与 KT 的饮品相同。
 */
public class BloodDrinkBlockItem extends BottleBlockItem {

    public BloodDrinkBlockItem(Block block) {
        super(block);
    }
}
