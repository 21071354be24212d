// Stand-in for Minecraft's mob effects.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect DAMAGE_RESISTANCE = new MobEffect();
    public static final MobEffect WEAKNESS = new MobEffect();
}
