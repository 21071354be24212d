// Stand-in for NeoForge's item stack handler: slots of item stacks.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = stacks[slot];
        // Keeps only the item and count, unlike NeoForge, which copies the stack's components too.
        ItemStack extracted = new ItemStack(stack.getItem(), Math.min(amount, stack.getCount()));
        if (!simulate) {
            stack.shrink(extracted.getCount());
        }
        return extracted;
    }
}
