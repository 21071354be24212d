/*
 * Defines a NeoForge fluid type for drinks whose instances share one still and one flowing texture
 * but render in their own tint colour, and whose shown name gains a quality prefix when the stack
 * carries a brew level from 1 to 6. The constructors fix the physical and sound properties,
 * getDescription builds the name, and initializeClient gives the textures and tint to the client
 * renderer.
 */
package com.github.valnono.fluid;

import com.github.valnono.compat.GearsandTavernCompat;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

public class DrinkFluidType extends FluidType {
    private static final ResourceLocation STILL_TEXTURE = ResourceLocation.fromNamespaceAndPath("valnono", "block/drink_still");
    private static final ResourceLocation FLOWING_TEXTURE = ResourceLocation.fromNamespaceAndPath("valnono", "block/drink_flow");
    private static final String QUALITY_TRANSLATION_KEY_PREFIX = "fluid.valnono.quality.";
    
    /**
     * Set once in the constructor and read only by the client extension below.
     */
    private final int tintColor;

    public DrinkFluidType(ResourceLocation id, int tintColor) {
        // Delegates with light level 0, so the fluid does not glow.
        this(id, tintColor, 0);
    }

    public DrinkFluidType(ResourceLocation id, int tintColor, int lightLevel) {
        super(FluidType.Properties.create()
            .descriptionId(Util.makeDescriptionId("fluid", ResourceLocation.fromNamespaceAndPath("valnono", id.getPath())))
            .fallDistanceModifier(0F)
            .canExtinguish(true)
            .canConvertToSource(false)
            .supportsBoating(true)
            .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
            .canHydrate(true)
            .lightLevel(lightLevel));
        this.tintColor = tintColor;
    }

    @Override
    public Component getDescription(FluidStack stack) {
        Component baseName = super.getDescription(stack);
        // The brew level travels in CGT's drink variant component
        int brewLevel = GearsandTavernCompat.getBrewLevel(stack);

        // Any level outside 1 to 6 keeps the plain name; level 3 builds the key
        // "fluid.valnono.quality.3" and returns the translated quality, a space, then the base
        // name.
        if (brewLevel >= 1 && brewLevel <= 6) {
            String qualityKey = QUALITY_TRANSLATION_KEY_PREFIX + brewLevel;
            MutableComponent qualityPrefix = Component.translatable(qualityKey);
            return qualityPrefix.copy().append(" ").append(baseName);
        }
        
        return baseName;
    }

    @Nullable
    @Override
    public PathType getBlockPathType(FluidState state, BlockGetter level, BlockPos pos, @Nullable Mob mob, boolean canFluidLog) {
        // With no fluid-logging the fluid reports no path type of its own; otherwise the parent
        // decides.
        return canFluidLog ? super.getBlockPathType(state, level, pos, mob, true) : null;
    }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        consumer.accept(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return STILL_TEXTURE;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return FLOWING_TEXTURE;
            }

            @Override
            public int getTintColor() {
                // Reads the enclosing instance, so each registered drink keeps its own colour over
                // the shared textures.
                return DrinkFluidType.this.tintColor;
            }
        });
    }
}
