// Stand-in for Minecraft 1.20.1: registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.biome.Biome;

public class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ =
        ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "creative_mode_tab"));
    public static final ResourceKey<Registry<Biome>> BIOME =
        ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "worldgen/biome"));
}
