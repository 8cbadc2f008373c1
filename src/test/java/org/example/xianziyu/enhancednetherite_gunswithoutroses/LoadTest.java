/*
 * Checks what a dedicated-server load registers in the mod's namespace. It expects 40 items, the
 * four shoot sounds, one bullet entity type, and a creative tab listing bullets, shotguns, snipers
 * and gatlings in array order, with the first shotgun as icon. Because the client-only subscriber
 * is skipped on a server, no renderer gets registered.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModItems;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingRegistersItemsSoundsBulletTypeAndTab() throws Exception {
        // Loads directly rather than through TestWorld.load, so the dedicated-server distribution
        // is used.
        ModLoader.load(Dist.DEDICATED_SERVER, false);

        List<String> items = idsOf(ForgeRegistries.ITEMS);
        assertEquals(40, items.size());
        assertTrue(items.contains("fire_netherite_bullet"));
        assertEquals(List.of("item.gun.shoot", "item.shotgun.shoot", "item.sniper.shoot", "item.gatling.shoot"),
            idsOf(ForgeRegistries.SOUND_EVENTS));
        assertEquals(List.of("bullet"), idsOf(ForgeRegistries.ENTITY_TYPES));

        CreativeModeTab tab = ModItems.GUNS_TAB.get();
        List<Item> inOrder = Stream.of(ModItems.BULLETS, ModItems.SHOTGUNS, ModItems.SNIPERS, ModItems.GATLINGS)
            .flatMap(Arrays::stream).map(RegistryObject::get).map(Item.class::cast).toList();
        // The tab's stacks must match the four arrays item for item, in order.
        assertEquals(inOrder, tab.displayItems().stream().map(ItemStack::m_41720_).toList());
        assertSame(ModItems.SHOTGUNS[0].get(), tab.icon().m_41720_());
        assertTrue(Minecraft.m_91087_().renderers.isEmpty(), "a dedicated server registers no renderer");
    }

    /**
     * Keeps only ids in this mod's namespace and returns their paths, in the registry's key order.
     */
    private static List<String> idsOf(IForgeRegistry<?> registry) {
        return ((ForgeRegistry<?>) registry).getKeys().stream()
            .filter(id -> id.m_135827_().equals("enhancednetherite_gunswithoutroses")).map(ResourceLocation::m_135815_).toList();
    }
}
