/*
 * Shared fixtures for the tests: a guarded mod load, fresh levels, and guns and bullet stacks
 * picked from ModItems' arrays by material ordinal. It also places a player and zombies in a
 * level, and provides helpers that fire and tick until shots land. Tests call load() in @BeforeAll
 * and build everything else from these helpers. A level keeps its entities in spawn order, which
 * shots() and index lookups rely on.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModItems;

/** Loads the mod on the stand-in host, once a test JVM, and sets up shots in a stand-in level. */
final class TestWorld {
    /**
     * The load runs only while no mod is loaded, so the first call's withGunsWithoutRoses choice
     * holds for the whole JVM. A checked load failure comes out as IllegalStateException.
     */
    static void load(boolean withGunsWithoutRoses) {
        try {
            if (ModList.get().mods().isEmpty()) ModLoader.load(Dist.CLIENT, withGunsWithoutRoses);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh plains level; deep_dark conditions need a level the test builds itself.
     */
    static Level level() {
        return new Level(false, new ResourceLocation("minecraft", "plains"));
    }

    /**
     * kind picks the array: 0 shotgun, 1 sniper, 2 gatling, and any other value throws from
     * List.get. The material ordinal picks the entry.
     */
    static ItemStack gun(MaterialType material, int kind) {
        return new ItemStack(List.of(ModItems.SHOTGUNS, ModItems.SNIPERS, ModItems.GATLINGS).get(kind)[material.ordinal()].get());
    }

    static ItemStack bullets(MaterialType material, int count) {
        return new ItemStack(ModItems.BULLETS[material.ordinal()].get(), count);
    }

    /** A survival player at the origin, looking along +z, holding the gun, with the stacks in its inventory. */
    static Player player(Level level, ItemStack gun, ItemStack... inventory) {
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, gun);
        player.inventory.addAll(List.of(inventory));
        // Adding the player first makes it entity 0 in a fresh level, ahead of any shot.
        level.m_7967_(player);
        return player;
    }

    static Zombie enemy(Level level, double x, double y, double z) {
        Zombie enemy = EntityType.ZOMBIE.create(level);
        // Health 100 lets a zombie take a whole shot without dying unless a test lowers it.
        enemy.health = 100;
        enemy.m_6034_(x, y, z);
        level.m_7967_(enemy);
        return enemy;
    }

    static List<BulletEntity> shots(Level level) {
        return level.entities.stream().filter(e -> e instanceof BulletEntity).map(e -> (BulletEntity) e).toList();
    }

    /** Fires the gun at the target and ticks until every projectile has landed; gives the health it lost. */
    static float damageDealt(Level level, Player player, LivingEntity target) {
        float before = target.health;
        player.useItem(InteractionHand.MAIN_HAND);
        // Ticks until no Projectile remains, capped at 250 ticks, longer than a bullet's 200-tick
        // life, so the loop always ends. A shot that misses simply deals nothing.
        for (int tick = 0; tick < 250 && level.entities.stream().anyMatch(e -> e instanceof Projectile); tick++) level.tick();
        return before - target.health;
    }

    static void assertVec(Vec3 expected, Vec3 actual) {
        // Passes when the distance between the two vectors is within 1e-6.
        assertEquals(0, actual.m_82546_(expected).m_82553_(), 1.0E-6);
    }
}
