package com.github.valnono.fluid;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

public class DrinkFluidType extends FluidType {
    private static final ResourceLocation STILL_TEXTURE = new ResourceLocation("valnono", "block/drink_still");
    private static final ResourceLocation FLOWING_TEXTURE = new ResourceLocation("valnono", "block/drink_flow");
    private static final String QUALITY_TRANSLATION_KEY_PREFIX = "fluid.valnono.quality.";
    
    private final int tintColor;

    public DrinkFluidType(ResourceLocation id, int tintColor) {
        this(id, tintColor, 0);
    }

    public DrinkFluidType(ResourceLocation id, int tintColor, int lightLevel) {
        super(FluidType.Properties.create()
            .descriptionId(Util.m_137492_("fluid", new ResourceLocation("valnono", id.m_135815_())))
            .fallDistanceModifier(0F)
            .canExtinguish(true)
            .canConvertToSource(false)
            .supportsBoating(true)
            .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)
            .canHydrate(true)
            .lightLevel(lightLevel));
        this.tintColor = tintColor;
    }

    @Override
    public Component getDescription(FluidStack stack) {
        Component baseName = super.getDescription(stack);
        CompoundTag tag = stack.getTag();
        
        // 10 is the NBT compound tag type
        if (tag != null && tag.m_128425_("DrinkVariant", 10)) {
            CompoundTag drinkVariant = tag.m_128469_("DrinkVariant");
            int brewLevel = drinkVariant.m_128451_("brew_level");
            
            if (brewLevel >= 1 && brewLevel <= 6) {
                String qualityKey = QUALITY_TRANSLATION_KEY_PREFIX + brewLevel;
                MutableComponent qualityPrefix = Component.m_237115_(qualityKey);
                return qualityPrefix.m_6881_().m_130946_(" ").m_7220_(baseName);
            }
        }
        
        return baseName;
    }

    @Nullable
    @Override
    public BlockPathTypes getBlockPathType(FluidState state, BlockGetter level, BlockPos pos, @Nullable Mob mob, boolean canFluidLog) {
        return canFluidLog ? super.getBlockPathType(state, level, pos, mob, true) : null;
    }

    @Override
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
                return DrinkFluidType.this.tintColor;
            }
        });
    }
}
