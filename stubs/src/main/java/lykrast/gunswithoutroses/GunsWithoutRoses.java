// Stand-in for gunswithoutroses: the mod, registering its bullet, its bullet entity and its gun enchantments.
package lykrast.gunswithoutroses;

import lykrast.gunswithoutroses.entity.BulletEntity;
import lykrast.gunswithoutroses.item.BulletItem;
import lykrast.gunswithoutroses.registry.GWREnchantments;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("gunswithoutroses")
public class GunsWithoutRoses {
    /**
     * Only one bullet item is registered here, unlike the mod itself, which also adds its guns and
     * its other bullets.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "gunswithoutroses");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "gunswithoutroses");
    public static final RegistryObject<BulletItem> IRON_BULLET = ITEMS.register("iron_bullet", () -> new BulletItem(new Item.Properties()));
    public static final RegistryObject<EntityType<BulletEntity>> BULLET = ENTITIES.register("bullet",
        () -> EntityType.Builder.<BulletEntity>m_20704_(BulletEntity::new, MobCategory.MISC).m_20699_(0.3125f, 0.3125f).m_20712_("bullet"));

    public GunsWithoutRoses() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        ENTITIES.register(bus);
        GWREnchantments.ENCHANTMENTS.register(bus);
    }
}
