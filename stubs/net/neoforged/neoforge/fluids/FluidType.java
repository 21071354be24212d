// Stand-in for NeoForge's fluid type.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;

public class FluidType {
    private final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }
    public Component getDescription(FluidStack stack) { return Component.translatable(properties.descriptionId); }

    public PathType getBlockPathType(FluidState state, BlockGetter level, BlockPos pos, Mob mob, boolean canFluidLog) {
        return null;
    }

    // Only the description id is kept: no physics or sounds here
    public static class Properties {
        private String descriptionId;

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        /**
         * These setters ignore their argument and just return this, unlike NeoForge, where each
         * one sets the matching fluid property.
         */
        public Properties fallDistanceModifier(float fallDistanceModifier) { return this; }
        public Properties canExtinguish(boolean canExtinguish) { return this; }
        public Properties canConvertToSource(boolean canConvertToSource) { return this; }
        public Properties supportsBoating(boolean supportsBoating) { return this; }
        public Properties sound(String action, ResourceLocation sound) { return this; }
        public Properties canHydrate(boolean canHydrate) { return this; }
        public Properties lightLevel(int lightLevel) { return this; }
    }
}
