// Stand-in for Vampirism's Helper.
package de.teamlapen.vampirism.util;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public class Helper {
    public static final Set<Player> VAMPIRES = new HashSet<>();
    public static final Set<Player> HUNTERS = new HashSet<>();

    /**
     * Set membership here, not the player's faction.
     */
    public static boolean isVampire(Player player) { return VAMPIRES.contains(player); }
    public static boolean isHunter(Player player) { return HUNTERS.contains(player); }
}
