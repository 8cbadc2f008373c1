/*
 * Each test goes through one hook as the game would reach it. Firing a shot triggers the kill and
 * hurt events, tooltips are read from the item registry objects, and the enchanting and repair
 * checks are asked directly. Bullets are drawn through the renderer the client registration
 * stored. All tests run after a client-side load, each in a plains level of its own.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.example.xianziyu.enhancednetherite_gunswithoutroses.TestWorld.*;
import static org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModEntities;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The game's calls into the loaded mod, without gunswithoutroses: events, tooltips, enchanting, repair, rendering. */
class HooksTest {
    private final Level level = level();

    @BeforeAll
    static void load() {
        TestWorld.load(false);
    }

    @Test
    void echoGunKillDropsTwiceTheExperienceOfAnEnderGunKill() {
        // A 1-health zombie dies to the shot. The kill's experience is 5 with the ender gun and 10
        // with the echo gun, the multiplier ModEvents applies.
        assertEquals(List.of(10, 5), Stream.of(ECHO, ENDER).map(material -> {
            Level level = level();
            Player player = player(level, gun(material, 1), bullets(GOLD, 1));
            LivingEntity frail = enemy(level, 0, 0, 10);
            frail.health = 1;
            damageDealt(level, player, frail);
            return level.experience;
        }).toList());
    }

    @Test
    void hurtPlayerRepairsTheCorruptGunsInHand() {
        ItemStack corrupt = gun(CORRUPT, 1);
        ItemStack fire = gun(FIRE, 1);
        // Corrupt gun in the main hand, fire gun in the off hand, both at damage 100. One point of
        // hurt repairs 32 on the corrupt one and leaves the fire one at 100.
        corrupt.m_41721_(100);
        fire.m_41721_(100);
        Player player = player(level, corrupt);
        player.setItemInHand(InteractionHand.OFF_HAND, fire);
        player.m_6469_(new DamageSource(null), 1);
        assertEquals(List.of(100 - 32, 100), List.of(corrupt.m_41773_(), fire.m_41773_()));
    }

    @Test
    void tooltipsReadAsEnglishLinesWithTheirNumbers() {
        // Every line of every bullet and gun tooltip must be resolved text, with no raw tooltip
        // key and no leftover %s or %% marker.
        Stream.of(ModItems.BULLETS, ModItems.SHOTGUNS, ModItems.SNIPERS, ModItems.GATLINGS).flatMap(Arrays::stream)
            .flatMap(item -> tooltip(item).stream())
            .forEach(line -> assertFalse(line.contains("tooltip.") || line.contains("%s") || line.contains("%%"), line));
        // The empty string is a blank separator line before the material effect.
        assertEquals(List.of("Damage multiplier: x0.9", "Fires 6 pellets", "", "Material effect:", "Bullets home in on enemies ahead"),
            tooltip(ModItems.SHOTGUNS[PHANTOM.ordinal()]));
        assertTrue(tooltip(ModItems.SNIPERS[0]).contains("Headshot multiplier: x2.3"));
        assertEquals("Damage: 9", tooltip(ModItems.BULLETS[0]).get(0));
    }

    @Test
    void enchantingRefusesBowEnchantmentsOnGunsAndMendingOnCorruptOnes() {
        for (MaterialType material : MaterialType.values()) {
            for (int kind = 0; kind < 3; kind++) {
                // All four of these enchantments are refused for every material and all three gun
                // kinds.
                for (Enchantment bow : List.of(Enchantments.f_44988_, Enchantments.f_44989_, Enchantments.f_44990_, Enchantments.f_44952_)) {
                    assertFalse(canApply(gun(material, kind), bow));
                }
            }
        }
        // f_44962_ is refused on a corrupt gun but allowed on a fire one. An enchantment whose
        // category accepts no item is refused too.
        assertFalse(canApply(gun(CORRUPT, 1), Enchantments.f_44962_));
        assertTrue(canApply(gun(FIRE, 1), Enchantments.f_44962_));
        assertFalse(canApply(gun(FIRE, 1), new Enchantment(EnchantmentCategory.create("ARMOR", item -> false))));
    }

    @Test
    void repairTakesOnlyTheIngotsTaggedForTheGunsMaterial() {
        ItemStack fireIngot = new ItemStack(new Item(new Item.Properties()));
        // The new item is bound to forge:ingots/fire_netherite. m_6832_ accepts it for a fire gun
        // and refuses fire bullets, and a corrupt gun refuses the ingot.
        TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation("forge", "ingots/fire_netherite")).bind(fireIngot.m_41720_());
        ItemStack fireGun = gun(FIRE, 2);
        ItemStack corruptGun = gun(CORRUPT, 2);
        assertTrue(fireGun.m_41720_().m_6832_(fireGun, fireIngot));
        assertFalse(fireGun.m_41720_().m_6832_(fireGun, bullets(FIRE, 1)));
        assertFalse(corruptGun.m_41720_().m_6832_(corruptGun, fireIngot));
    }

    @Test
    @SuppressWarnings("unchecked")
    void registeredRendererDrawsTheBulletStackTurnedRaisedAndHalved() {
        // The renderer comes from the factory ModClient stored for the bullet type.
        EntityRenderer<BulletEntity> renderer = (EntityRenderer<BulletEntity>) Minecraft.m_91087_().renderers
            .get(ModEntities.BULLET.get()).create(new EntityRendererProvider.Context());
        player(level, gun(ENDER, 1), bullets(FIRE, 1)).useItem(MAIN_HAND);
        BulletEntity bullet = shots(level).get(0);
        bullet.setRot(30, 10);
        PoseStack poseStack = new PoseStack();
        // The first call renders the fired bullet. The second renders a bare BulletEntity with no
        // bullet stack, which draws nothing, so only one draw is recorded.
        renderer.m_7392_(bullet, 0, 0, poseStack, null, 0);
        renderer.m_7392_(new BulletEntity(ModEntities.BULLET.get(), level), 0, 0, poseStack, null, 0);
        List<ItemRenderer.Drawn> drawn = Minecraft.m_91087_().m_91291_().drawn;
        assertEquals(1, drawn.size());
        assertSame(ModItems.BULLETS[FIRE.ordinal()].get(), drawn.get(0).stack().m_41720_());
        assertEquals(ItemDisplayContext.GROUND, drawn.get(0).context());
        // Expected pose: rotate by 30 about one axis and by −10 about another, matching setRot(30,
        // 10), then raise 0.05 and halve.
        Matrix4f expected = new Matrix4f().rotate(Axis.f_252436_.m_252977_(30)).rotate(Axis.f_252529_.m_252977_(-10))
            .translate(0, 0.05f, 0).scale(0.5f);
        assertTrue(expected.equals(drawn.get(0).pose(), 1.0E-6f));
        // The pose stack ends at identity, so the renderer pops everything it pushes.
        assertEquals(new Matrix4f(), poseStack.pose());
    }

    @Test
    void withoutGunsWithoutRosesItsBulletsAreNoAmmo() {
        // A plain item registered under gunswithoutroses:iron_bullet is not ammo when that mod is
        // absent: use fails and all 5 stay.
        ItemStack stray = new ItemStack(new Item(new Item.Properties()), 5);
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation("gunswithoutroses", "iron_bullet"), stray.m_41720_());
        assertEquals(InteractionResult.FAIL, player(level, gun(FIRE, 1), stray).useItem(MAIN_HAND));
        assertEquals(5, stray.getCount());
    }

    private static boolean canApply(ItemStack gun, Enchantment enchantment) {
        return gun.m_41720_().canApplyAtEnchantingTable(gun, enchantment);
    }

    /**
     * Calls the tooltip method on a fresh stack with a null flag and returns each line's plain
     * text.
     */
    private List<String> tooltip(RegistryObject<? extends Item> item) {
        List<Component> lines = new ArrayList<>();
        item.get().m_7373_(new ItemStack(item.get()), level, lines, null);
        return lines.stream().map(Component::getString).toList();
    }
}
