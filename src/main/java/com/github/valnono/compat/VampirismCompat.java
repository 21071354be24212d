/*
 * Wraps Vampirism for the rest of the mod: a loaded check against the mod list, faction checks
 * passed on to Vampirism's Helper, and the Weakness a hunter drink gives by brew level.
 */
package com.github.valnono.compat;

import de.teamlapen.vampirism.util.Helper;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

/**
 * Vampirism integration; call the other methods only when {@link #isLoaded()}.
 */
public class VampirismCompat {
    private static final String VAMPIRISM_MOD_ID = "vampirism";

    public static boolean isLoaded() {
        return ModList.get().isLoaded(VAMPIRISM_MOD_ID);
    }

    public static boolean isVampire(Player player) {
        return Helper.isVampire(player);
    }

    public static boolean isHunter(Player player) {
        return Helper.isHunter(player);
    }

    public static void applyHunterDrinkVampireDebuff(Player player, int brewLevel) {
        // Level 0~2: 10s虚弱I, Level 3: 20s虚弱II, Level 4: 30s虚弱II, Level 5: 60s虚弱III, Level 6: 150s虚弱IV
        int totalDuration;
        int amplifier;
        // Levels below 3 or above 6, including negative ones, fall to the default case.
        switch (brewLevel) {
            case 3 -> { totalDuration = 20; amplifier = 1; }
            case 4 -> { totalDuration = 30; amplifier = 1; }
            case 5 -> { totalDuration = 60; amplifier = 2; }
            case 6 -> { totalDuration = 150; amplifier = 3; }
            default -> { totalDuration = 10; amplifier = 0; }
        }
        // Seconds become ticks at 20 each, and the amplifier is one below the Roman level shown in
        // game: level 5 gives 60 × 20 = 1200 ticks at amplifier 2.
        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, totalDuration * 20, amplifier, false, true));
    }
}
