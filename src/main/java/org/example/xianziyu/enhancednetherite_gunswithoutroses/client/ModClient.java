/*
 * Client-side renderer hookup: the annotation subscribes the class to the mod bus on the client
 * distribution only, and when renderers are registered it binds the bullet entity type to
 * BulletRenderer.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModEntities;

/**
 * Client-only registration; a dedicated server never loads this class.
 */
@Mod.EventBusSubscriber(modid = "enhancednetherite_gunswithoutroses", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClient {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // BULLET.get() resolves the registered entity type, so the entity register that ModMain
        // hands to the mod bus must have filled it by now.
        event.registerEntityRenderer(ModEntities.BULLET.get(), BulletRenderer::new);
    }
}
