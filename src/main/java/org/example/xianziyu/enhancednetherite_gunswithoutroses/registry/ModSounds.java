/*
 * Registers four sound events in the mod namespace, keyed by dotted names; for example,
 * item.shotgun.shoot becomes enhancednetherite_gunswithoutroses:item.shotgun.shoot.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(
        ForgeRegistries.SOUND_EVENTS, "enhancednetherite_gunswithoutroses");

    public static final RegistryObject<SoundEvent> GUN_SHOOT = register("item.gun.shoot");
    public static final RegistryObject<SoundEvent> SHOTGUN_SHOOT = register("item.shotgun.shoot");
    public static final RegistryObject<SoundEvent> SNIPER_SHOOT = register("item.sniper.shoot");
    public static final RegistryObject<SoundEvent> GATLING_SHOOT = register("item.gatling.shoot");

    /**
     * The same name serves as both registry key and SoundEvent location, so each event's id equals
     * its registry name.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> 
            SoundEvent.m_262824_(new ResourceLocation("enhancednetherite_gunswithoutroses", name)));
    }
}
