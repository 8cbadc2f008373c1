/*
 * Tests the flight, damage sums, material bonuses, hit effects and self-repair of the mod's
 * bullets and guns. Most cases fire a real shot from a TestWorld player and read the target's lost
 * health. The bonus and multiplier cases call MaterialEffects directly, with zombies dressed up
 * for each condition. Each test instance gets its own plains level, plus a deep_dark one for the
 * echo checks, and each damage case builds a fresh level per shot.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.example.xianziyu.enhancednetherite_gunswithoutroses.TestWorld.*;
import static org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialEffects.*;
import static org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BulletTest {
    /**
     * A plain item that load() registers as armour:corrupt_netherite_chestplate; armoured() puts
     * it in a zombie's armour slots to count as worn corrupt armour.
     */
    private static final Item CORRUPT_ARMOUR = new Item(new Item.Properties());
    private final Level level = level();
    private final Level deepDark = new Level(false, new ResourceLocation("minecraft", "deep_dark"));

    @BeforeAll
    static void load() {
        TestWorld.load(false);
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation("armour", "corrupt_netherite_chestplate"), CORRUPT_ARMOUR);
    }

    @Test
    void bulletMovesKeepsNinetyNinePercentAndExpiresAfter200Ticks() {
        player(level, gun(ENDER, 1), bullets(GOLD, 1)).useItem(MAIN_HAND);
        BulletEntity bullet = shots(level).get(0);
        Vec3 start = bullet.m_20182_();
        // One tick moves the bullet the full 6 along z, then leaves its m_20184_ vector at 6 ×
        // 0.99 = 5.94.
        level.tick();
        assertVec(start.m_82549_(new Vec3(0, 0, 6)), bullet.m_20182_());
        assertVec(new Vec3(0, 0, 5.94), bullet.m_20184_());
        // The first tick plus these 199 make 200 ticks with the bullet still present; the 201st
        // tick removes it.
        for (int tick = 1; tick < 200; tick++) level.tick();
        assertFalse(bullet.isRemoved());
        level.tick();
        assertTrue(bullet.isRemoved());
    }

    @Test
    void hitDamageStacksBonusGunMultiplierAirborneAndHeadshot() {
        // Ender sniper with a gold bullet at a zombie 10 ahead: base 9 times the sniper's 2.25
        // headshot factor gives 20.25.
        assertEquals(9 * 2.25, shotAt(gun(ENDER, 1), GOLD, 0, 10, (p, t) -> { }), 1.0E-3);
        // Lifting the zombie by 0.5 takes the headshot away, leaving the plain 9.
        assertEquals(9, shotAt(gun(ENDER, 1), GOLD, 0.5, 5, (p, t) -> { }), 1.0E-3);
        // Both on fire: the fire bullet's 0.1 bonus and the fire gun's 1.1 stack with the
        // headshot, 9 × 1.1 × 1.1 × 2.25 ≈ 24.50.
        assertEquals(9 * 1.1 * 1.1 * 2.25, shotAt(gun(FIRE, 1), FIRE, 0, 10, (p, t) -> { p.m_20254_(9); t.m_20254_(9); }), 1.0E-3);
        // An airborne target adds the feather gun's 1.1: 9 × 1.1 × 2.25 = 22.275.
        assertEquals(9 * 1.1 * 2.25, shotAt(gun(FEATHER, 1), GOLD, 0, 10, (p, t) -> t.onGround = false), 1.0E-3);
        // Shotgun (kind 0) at 5 ahead: all six pellets land, 6 × 9 = 54.
        assertEquals(6 * 9, shotAt(gun(ENDER, 0), GOLD, 0, 5, (p, t) -> { }), 1.0E-3);
        Player owner = player(level, gun(ENDER, 1), bullets(GOLD, 1));
        owner.useItem(MAIN_HAND);
        // The owner steps to z 7, inside the bullet's first 6-block step from z 0.8. After that
        // tick the shot is gone and the owner still has 20 health.
        owner.m_6034_(0, 0, 7);
        level.tick();
        assertTrue(shots(level).isEmpty());
        assertEquals(20, owner.health);
    }

    @Test
    void phantomBulletsBendTowardTheEnemyAheadFromTheirThirdTick() {
        // Ender is the control. Both shots fly straight for two ticks, and only the phantom shot
        // gains a positive x component toward the enemy at x 6 on the third. A fresh level per
        // material keeps the first shot out of the second run's shots(level).
        for (MaterialType material : List.of(PHANTOM, ENDER)) {
            Level level = level();
            player(level, gun(material, 1), bullets(GOLD, 1)).useItem(MAIN_HAND);
            enemy(level, 6, 0, 15);
            BulletEntity bullet = shots(level).get(0);
            level.tick();
            level.tick();
            assertEquals(0, bullet.m_20184_().f_82479_, 1.0E-9);
            level.tick();
            assertEquals(material == PHANTOM, bullet.m_20184_().f_82479_ > 0);
        }
    }

    @Test
    void bulletBonusesFollowTheTarget() {
        Zombie plain = enemy(level, 0, 0, 5);
        // Against a plain grounded zombie with no effects every material adds 0. This runs before
        // the enderman is put in water and the zombie made airborne, the states the expectations
        // below are computed with.
        for (MaterialType material : MaterialType.values()) assertEquals(0, getBulletExtraDamage(material, plain, plain));
        LivingEntity enderman = EntityType.ENDERMAN.create(level);
        enderman.inWater = true;
        plain.onGround = false;
        // With two corrupt pieces on the first entity the bonus comes to 0.2.
        assertEquals(0.2f, getBulletExtraDamage(CORRUPT, armoured(2), plain), 1.0E-6);
        // Echo's 0.35 is measured against a warden created in the deep_dark level.
        assertEquals(0.35f, getBulletExtraDamage(ECHO, plain, EntityType.WARDEN.create(deepDark)), 1.0E-6);
        assertEquals(0.1f, getBulletExtraDamage(ENDER, plain, enderman));
        assertEquals(0.1f, getBulletExtraDamage(FIRE, plain, affected(e -> e.m_20254_(1))));
        assertEquals(0.1f, getBulletExtraDamage(GOLD, plain, EntityType.PIGLIN.create(level)));
        assertEquals(0.1f, getBulletExtraDamage(PHANTOM, plain, enderman));
        assertEquals(0.1f, getBulletExtraDamage(POISON, plain, affected(e -> e.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 9, 0)))));
        assertEquals(0.2f, getBulletExtraDamage(WATER, plain, enderman));
        assertEquals(0.1f, getBulletExtraDamage(WITHER, plain, affected(e -> e.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 9, 0)))));
    }

    @Test
    void hitEffectsAndWhatOnlySomeBulletsMayHit() {
        Zombie target = enemy(level, 0, 0, 5);
        LivingEntity phantom = EntityType.PHANTOM.create(level);
        // Of these three calls, the outcome is that the target carries f_19620_ for 60 ticks, and
        // the phantom struck by a PHANTOM bullet fails m_6084_ while the zombie passes it.
        applyBulletHitEffect(FEATHER, target, target);
        applyBulletHitEffect(PHANTOM, target, target);
        applyBulletHitEffect(PHANTOM, target, phantom);
        assertEquals(60, target.m_21124_(MobEffects.f_19620_).getDuration());
        assertTrue(target.m_6084_() && !phantom.m_6084_());
        // Gun hit effects: FIRE leaves m_6060_ true, WITHER gives f_19615_ lasting 100 ticks, and
        // a single POISON hit gives f_19614_ with m_19564_ at 0.
        applyGunHitEffect(FIRE, target, target);
        applyGunHitEffect(WITHER, target, target);
        applyGunHitEffect(POISON, target, target);
        assertTrue(target.m_6060_());
        assertEquals(100, target.m_21124_(MobEffects.f_19615_).getDuration());
        assertEquals(0, target.m_21124_(MobEffects.f_19614_).m_19564_());
        // After 301 POISON hits in all, m_19564_ reads 9.
        for (int hit = 0; hit < 300; hit++) applyGunHitEffect(POISON, target, target);
        assertEquals(9, target.m_21124_(MobEffects.f_19614_).m_19564_());

        WitherBoss wither = EntityType.WITHER.create(level);
        wither.setInvulnerableTicks(100);
        LivingEntity enderman = EntityType.ENDERMAN.create(level);
        // Per m_5603_, only the ENDER bullet may hit the enderman and only the WITHER bullet may
        // hit the wither while its invulnerable ticks last.
        assertEquals(List.of(true, false, true, false), List.of(bullet(ENDER).m_5603_(enderman), bullet(GOLD).m_5603_(enderman),
            bullet(WITHER).m_5603_(wither), bullet(GOLD).m_5603_(wither)));
    }

    @Test
    void gunMultipliersFollowTheShooter() {
        // Gun multipliers read the shooter: two corrupt pieces give 1.14, a zombie in deep_dark
        // gives ECHO 1.1, a burning one gives FIRE 1.1, and a plain zombie in plains gives 1 for
        // every material.
        assertEquals(1.14f, getGunDamageMultiplier(CORRUPT, armoured(2)), 1.0E-6);
        assertEquals(1.1f, getGunDamageMultiplier(ECHO, EntityType.ZOMBIE.create(deepDark)));
        assertEquals(1.1f, getGunDamageMultiplier(FIRE, affected(e -> e.m_20254_(1))));
        for (MaterialType material : MaterialType.values()) assertEquals(1, getGunDamageMultiplier(material, enemy(level, 0, 0, 5)));
    }

    @Test
    void corruptAndWaterGunsRepairThemselvesInTheInventory() {
        ItemStack corrupt = gun(CORRUPT, 1);
        ItemStack water = gun(WATER, 2);
        // Damage 1000 on the corrupt gun and 10 on the water gun. The corrupt gun also gets
        // f_44962_ level 1, which HooksTest shows corrupt guns refuse at the table, and f_44989_
        // level 2.
        corrupt.m_41721_(1000);
        water.m_41721_(10);
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44962_, 1, Enchantments.f_44989_, 2), corrupt);
        // The guns sit in the inventory, not the hand. One tick repairs 312 on the corrupt gun and
        // strips f_44962_ while keeping f_44989_.
        player(level, gun(FIRE, 1), corrupt, water).inWater = true;
        level.tick();
        assertEquals(1000 - 312, corrupt.m_41773_());
        assertEquals(Map.of(Enchantments.f_44989_, 2), corrupt.getAllEnchantments());
        // With the player in water, 20 ticks in all take one point off the water gun's damage, 10
        // to 9.
        for (int tick = 1; tick < 20; tick++) level.tick();
        assertEquals(9, water.m_41773_());
    }

    /**
     * Uses a fresh level per shot so entities from earlier shots never count. setUp runs after
     * both are placed and before firing, and the result is the health the zombie lost.
     */
    private float shotAt(ItemStack gun, MaterialType bullet, double targetY, double targetZ, BiConsumer<Player, Zombie> setUp) {
        Level level = level();
        Player player = player(level, gun, bullets(bullet, 10));
        Zombie target = enemy(level, 0, targetY, targetZ);
        setUp.accept(player, target);
        return damageDealt(level, player, target);
    }

    /**
     * Fills the first pieces armour slots of a zombie at the origin.
     */
    private LivingEntity armoured(int pieces) {
        Zombie zombie = enemy(level, 0, 0, 0);
        for (int piece = 0; piece < pieces; piece++) zombie.armor.set(piece, new ItemStack(CORRUPT_ARMOUR));
        return zombie;
    }

    private LivingEntity affected(java.util.function.Consumer<Zombie> effect) {
        Zombie zombie = enemy(level, 0, 0, 0);
        effect.accept(zombie);
        return zombie;
    }

    /**
     * Built directly, without firing, for the m_5603_ checks; its owner is a zombie at the origin.
     */
    private BulletEntity bullet(MaterialType material) {
        return new BulletEntity(ModEntities.BULLET.get(), level, enemy(level, 0, 0, 0), 9, bullets(material, 1), material);
    }
}
