/*
 * Makes a bottled drink whose effect depends on the drinker's faction when the Vampirism
 * compatibility layer is loaded. When a drink is finished, the consumption is recorded, the
 * drinker is sorted into vampire, hunter or other, and then effects are applied. Hunters also get
 * a Resistance bonus from applyHunterBonus that grows with brew level. The stack is then shrunk
 * and the container handed back, and the tooltip gains a hunter line whenever Vampirism is
 * present.
 */
package com.github.valnono.item;

import com.github.valnono.compat.VampirismCompat;
import com.github.ysbbbbbb.kaleidoscopetavern.item.BottleBlockItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * 猎人专用饮品物品类。
 * <p>
 * 与普通 {@link BloodDrinkBlockItem} 的区别：
 * <ul>
 *   <li>猎人饮用：积累普通效果 + 额外增益（随品级提升）</li>
 *   <li>吸血鬼饮用：不获得普通效果，改为施加减益（随品级变化）</li>
 * </ul>
 */
public class HunterDrinkBlockItem extends BloodDrinkBlockItem {

    public HunterDrinkBlockItem(Block block) {
        super(block);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The advancement trigger and the item-used stat fire only for server-side players.
        if (entity instanceof ServerPlayer serverplayer) {
            CriteriaTriggers.CONSUME_ITEM.trigger(serverplayer, stack);
            serverplayer.awardStat(Stats.ITEM_USED.get(this));
        }

        // Hunter/Vampire differentiation: get brew level from the drunk stack
        if (VampirismCompat.isLoaded() && entity instanceof Player player) {
            int brewLevel = BottleBlockItem.getBrewLevel(stack);
            // The vampire check runs first, so a player who passes both checks gets only the
            // debuff and none of the normal effects.
            if (VampirismCompat.isVampire(player)) {
                VampirismCompat.applyHunterDrinkVampireDebuff(player, brewLevel);
            } else if (VampirismCompat.isHunter(player)) {
                // Hunters still get normal drink effects
                addDrinkEffect(stack, level, entity);
                // Additional hunter bonus - scales with brew level
                applyHunterBonus(level, entity, brewLevel);
            } else {
                // Players in neither faction drink it like an ordinary bottle.
                addDrinkEffect(stack, level, entity);
            }
        } else {
            // Non-player entities, and all drinkers when Vampirism is absent, also get just the
            // normal effects.
            addDrinkEffect(stack, level, entity);
        }

        // Creative players and non-player entities keep the stack unchanged.
        if (entity instanceof Player player && !player.isCreative()) {
            stack.shrink(1);
        }
        return this.returnContainerToEntity(stack, level, entity);
    }

    /**
     * Apply scaling bonuses for hunters based on brew level (品级3~6).
     */
    private void applyHunterBonus(Level level, LivingEntity entity, int brewLevel) {
        // Brew levels below 3 give nothing, and effects are only added on the server side.
        if (brewLevel < 3 || level.isClientSide) return; // require level 3+ for bonus
        // Level 3: +10s抗性I, Level 4: +30s抗性II, Level 5: +60s抗性III, Level 6: +150s抗性VI
        int totalDuration;
        int amplifier;
        // Worked example: level 4 gives 30 × 20 = 600 ticks at amplifier 1, which is Resistance
        // II.
        switch (brewLevel) {
            case 3 -> { totalDuration = 10; amplifier = 0; }   // +10s抗性I
            case 4 -> { totalDuration = 30; amplifier = 1; }   // +30s抗性II
            case 5 -> { totalDuration = 60; amplifier = 2; }   // +60s抗性III
            case 6 -> { totalDuration = 150; amplifier = 5; }  // +150s抗性VI
            // Any level above 6 also falls here and gives no bonus.
            default -> { return; }
        }
        // The duration is converted from seconds to ticks; ambient is false and visible is true.
        entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, totalDuration * 20, amplifier, false, true));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                         List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        super.appendHoverText(stack, context, tooltipComponents, isAdvanced);
        if (VampirismCompat.isLoaded()) {
            tooltipComponents.add(
                Component.translatable("tooltip.valnono.hunter_drink")
                    .withStyle(ChatFormatting.DARK_BLUE)
            );
        }
    }
}
