// Stand-in for Minecraft's stats.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>();

    public static class StatType<T> {
        /**
         * Uncached here; vanilla caches each stat.
         */
        public Stat<T> get(T value) { return new Stat<>(this, value); }
    }

    public record Stat<T>(StatType<T> type, T value) {
    }
}
