// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.stats.Stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final List<ItemStack> inventory = new ArrayList<>();
    public boolean creative;

    public boolean isCreative() { return creative; }
    public void awardStat(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    /**
     * Always appends; vanilla merges stacks and can fail when full.
     */
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
}
