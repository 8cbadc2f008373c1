/*
 * Mod entry point: when the loader constructs it, it hands the item, creative tab, sound and
 * entity registers to the mod event bus so their entries get registered, then subscribes ModEvents
 * to the game-wide bus.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModEntities;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModItems;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModSounds;

@Mod("enhancednetherite_gunswithoutroses")
public class ModMain {
    public ModMain() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModItems.CREATIVE_TABS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        // Passing the class rather than an instance subscribes its static @SubscribeEvent
        // handlers, so ModEvents needs no instance.
        MinecraftForge.EVENT_BUS.register(ModEvents.class);
    }
}
