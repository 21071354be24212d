// Stand-in for Minecraft's item stack, with NeoForge's capabilities.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    /**
     * Holds a null item here; vanilla's empty stack holds air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public void shrink(int amount) { count -= amount; }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> T getCapability(Map<Item, BiFunction<ItemStack, Void, T>> capability) {
        BiFunction<ItemStack, Void, T> provider = capability.get(item);
        return provider == null ? null : provider.apply(this, null);
    }
}
