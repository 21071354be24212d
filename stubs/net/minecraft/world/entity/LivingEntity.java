// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.effect.*;

public class LivingEntity {
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    /**
     * Overwrites; vanilla merges same effects.
     */
    public void addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect); }
}
