/*
 * Tests the mod with gunswithoutroses present. That mod's iron bullet, fired from a fire sniper,
 * spawns that mod's BulletEntity from the same spot, moving at 0.6 of the sniper's speed and
 * spending one bullet. Its impact enchantment can go on these guns and multiplies their damage by
 * 1.1.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.example.xianziyu.enhancednetherite_gunswithoutroses.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import lykrast.gunswithoutroses.GunsWithoutRoses;
import lykrast.gunswithoutroses.entity.BulletEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.GunItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;
import org.junit.jupiter.api.Test;

/** With the gunswithoutroses stand-in loaded, in a JVM of its own. */
class GunsWithoutRosesTest {
    @Test
    void itsBulletsFireItsProjectileAndItsImpactHitsHarder() {
        // Loading with gunswithoutroses must come first, since TestWorld.load does nothing once
        // any mod is loaded.
        TestWorld.load(true);
        Level level = level();
        ItemStack ammo = new ItemStack(GunsWithoutRoses.IRON_BULLET.get(), 3);
        player(level, gun(MaterialType.FIRE, 1), ammo).useItem(MAIN_HAND);
        // Index 0 is the player added by player(), so the shot is the next entity.
        Entity shot = level.entities.get(1);
        assertInstanceOf(BulletEntity.class, shot);
        assertVec(new Vec3(0, 1.8 * 0.85, 0.8), shot.m_20182_());
        // 6 × 0.6 = 3.6 along +z.
        assertVec(new Vec3(0, 0, 6 * 0.6), shot.m_20184_());
        assertEquals(2, ammo.getCount());

        Enchantment impact = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("gunswithoutroses", "impact"));
        ItemStack enchanted = gun(MaterialType.ENDER, 1);
        assertTrue(enchanted.m_41720_().canApplyAtEnchantingTable(enchanted, impact));
        EnchantmentHelper.m_44865_(Map.of(impact, 1), enchanted);
        // Ender sniper with a gold bullet: 9 × 2.25 = 20.25 without impact, and × 1.1 = 22.275
        // with it.
        assertEquals(9 * 2.25, damageOf(gun(MaterialType.ENDER, 1)), 1.0E-3);
        assertEquals(9 * 1.1 * 2.25, damageOf(enchanted), 1.0E-3);
        // A GunItem with no material still takes impact: 9 × 1.1 = 9.9.
        ItemStack plain = new ItemStack(new GunItem(new Item.Properties(), 0, 1.0, 10, 0.0, 15));
        EnchantmentHelper.m_44865_(Map.of(impact, 1), plain);
        assertEquals(9 * 1.1, damageOf(plain), 1.0E-3);
    }

    /**
     * Fires one gold bullet at a zombie 10 ahead in a fresh level and gives the health lost.
     */
    private static float damageOf(ItemStack gun) {
        Level level = level();
        return damageDealt(level, player(level, gun, bullets(MaterialType.GOLD, 1)), enemy(level, 0, 0, 10));
    }
}
