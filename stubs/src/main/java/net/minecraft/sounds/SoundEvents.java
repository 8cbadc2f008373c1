// Stand-in for Minecraft 1.20.1: the game's own sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "item.crossbow.shoot"));
    private static final ResourceLocation CHARGE = new ResourceLocation("minecraft", "item.crossbow.loading_middle");
    public static final Holder<SoundEvent> f_12214_ = Holder.of(SoundEvent.m_262824_(CHARGE),
        ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "sound_event")), CHARGE));
}
