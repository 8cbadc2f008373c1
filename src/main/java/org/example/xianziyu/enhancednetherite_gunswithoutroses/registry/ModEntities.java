/*
 * Registers the single bullet entity type under the mod namespace through a deferred register. The
 * BULLET holder resolves only after that register has been attached to the mod event bus.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
        ForgeRegistries.ENTITY_TYPES, "enhancednetherite_gunswithoutroses");

    /**
     * BulletEntity::new is the factory, MISC is the category and the size is 0.25 by 0.25; 64 and
     * 1 are passed to m_20702_ and m_20717_ as they stand.
     */
    public static final RegistryObject<EntityType<BulletEntity>> BULLET = ENTITIES.register("bullet",
        () -> EntityType.Builder.<BulletEntity>m_20704_(BulletEntity::new, MobCategory.MISC)
            .m_20699_(0.25f, 0.25f)
            .m_20702_(64)
            .m_20717_(1)
            .m_20712_("bullet"));
}
