/*
 * Maps each MaterialType to its combat behaviour through static switch dispatchers. These cover
 * flat extra bullet damage, a gun damage multiplier, on-hit effects, a per-tick handler for the
 * held stack, an XP multiplier and three boolean flags. Each dispatcher routes to a small
 * per-material helper that reads the shooter or target at call time, and the class keeps no state
 * of its own. Armor-based bonuses come from countArmorPieces, which matches registry paths
 * containing the material key plus "_netherite", the same naming ModItems builds its ids from.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.material;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MaterialEffects {
    // ---- Bullet extra damage (checked when shooting target) ----
    public static float getBulletExtraDamage(MaterialType mat, LivingEntity shooter, LivingEntity target) {
        // The switch names every constant with no default, so adding a MaterialType constant stops
        // this from compiling until a case is added. FEATHER contributes 0 here; its airborne
        // bonus is only available through featherGunAirborneDamage.
        return switch (mat) {
            case CORRUPT -> corruptBulletDamage(shooter);
            case ECHO -> echoBulletDamage(target);
            case ENDER -> enderBulletDamage(target);
            case FEATHER -> 0;
            case FIRE -> fireBulletDamage(target);
            case GOLD -> goldBulletDamage(target);
            case PHANTOM -> phantomBulletDamage(shooter, target);
            case POISON -> poisonBulletDamage(target);
            case WATER -> waterBulletDamage(target);
            case WITHER -> witherBulletDamage(target);
        };
    }

    // ---- Bullet hit effect (called on entity hit, not block) ----
    public static void applyBulletHitEffect(MaterialType mat, LivingEntity shooter, LivingEntity target) {
        // Only PHANTOM and FEATHER act, and every other material falls through this statement
        // switch with no effect. For PHANTOM, only targets that are Phantom instances are
        // affected, and the FEATHER effect lasts 60 ticks at amplifier 0.
        switch (mat) {
            case PHANTOM -> {
                if (target instanceof Phantom) target.m_6074_();
            }
            case FEATHER -> target.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 0)); // 3 seconds
        }
    }

    // ---- Gun damage multiplier ----
    public static float getGunDamageMultiplier(MaterialType mat, LivingEntity shooter) {
        // Materials without a shooter-based rule return 1, the neutral value, so callers can treat
        // the result uniformly as a factor.
        return switch (mat) {
            case CORRUPT -> corruptGunDamageMult(shooter);
            case ECHO -> echoGunDamageMult(shooter);
            case FEATHER -> 1;
            case FIRE -> fireGunDamageMult(shooter);
            default -> 1;
        };
    }

    // ---- Gun hit effect (called when gun deals damage) ----
    public static void applyGunHitEffect(MaterialType mat, LivingEntity shooter, LivingEntity target) {
        // FIRE passes 5 to m_20254_, and WITHER applies 100 ticks at amplifier 0. POISON delegates
        // to applyPoisonEffect, which can escalate an existing effect.
        switch (mat) {
            case FIRE -> target.m_20254_(5); // 5s fire
            case POISON -> applyPoisonEffect(target);
            case WITHER -> target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 0)); // 5s Wither I
        }
    }

    // ---- Gun inventory tick (called each tick in inventory) ----
    public static void onGunInventoryTick(MaterialType mat, ItemStack stack, Level level, LivingEntity holder) {
        // Only CORRUPT and WATER change the stack here.
        switch (mat) {
            case CORRUPT -> corruptGunTick(stack);
            case WATER -> waterGunTick(stack, holder);
        }
    }

    // ---- XP multiplier ----
    public static int getExtraXpMultiplier(MaterialType mat) {
        // ECHO and GOLD return 2; every other material returns 1.
        return switch (mat) {
            case ECHO -> 2;
            case GOLD -> 2;
            default -> 1;
        };
    }

    // ---- Special flags ----
    public static boolean hasHoming(MaterialType mat) { return mat == MaterialType.PHANTOM; }
    public static boolean canHitEndermen(MaterialType mat) { return mat == MaterialType.ENDER; }
    public static boolean canHitWitherArmored(MaterialType mat) { return mat == MaterialType.WITHER; }

    // === Corrupt ===
    private static float corruptBulletDamage(LivingEntity shooter) {
        int pieces = countArmorPieces(shooter, "corrupt");
        // Each matching piece adds 0.10, so 3 matching pieces give 0.30.
        return pieces * 0.10f;
    }
    private static float corruptGunDamageMult(LivingEntity shooter) {
        int pieces = countArmorPieces(shooter, "corrupt");
        // Each piece adds 0.07 to a base of 1.0, so 3 matching pieces give 1.21.
        return 1.0f + pieces * 0.07f;
    }
    private static void corruptGunTick(ItemStack stack) {
        // Nothing happens when m_41773_ is already 0. Otherwise ceil(10% of m_41776_) is removed
        // and the result is clamped at 0; with m_41776_ at 3114 that is ceil(311.4) = 312 per
        // call.
        if (stack.m_41773_() > 0) {
            int repair = (int) Math.ceil(stack.m_41776_() * 0.10);
            stack.m_41721_(Math.max(0, stack.m_41773_() - repair));
        }
    }
    public static void corruptGunOnOwnerHurt(ItemStack stack) {
        if (stack.m_41773_() > 0) {
            // Same rule as corruptGunTick at 1%: with m_41776_ at 3114, ceil(31.14) = 32 per call.
            int repair = (int) Math.ceil(stack.m_41776_() * 0.01);
            stack.m_41721_(Math.max(0, stack.m_41773_() - repair));
        }
    }

    // === Echo ===
    private static float echoBulletDamage(LivingEntity target) {
        // The two bonuses stack, so a Warden standing in a deep-dark biome gets 0.25 + 0.10 =
        // 0.35.
        float extra = 0;
        if (target instanceof Warden) extra += 0.25f;
        if (isInDeepDark(target)) extra += 0.10f;
        return extra;
    }
    private static float echoGunDamageMult(LivingEntity shooter) {
        return isInDeepDark(shooter) ? 1.10f : 1.0f;
    }
    private static boolean isInDeepDark(LivingEntity entity) {
        // An empty biome key becomes null and counts as not deep dark. The test is a substring
        // check on the key path, so any path containing "deep_dark" qualifies.
        ResourceKey<Biome> biome = entity.m_9236_()
            .m_204166_(entity.m_20183_()).m_203543_().orElse(null);
        return biome != null && biome.m_135782_().m_135815_().contains("deep_dark");
    }

    // === Ender ===
    private static float enderBulletDamage(LivingEntity target) {
        return target instanceof EnderMan ? 0.10f : 0;
    }

    // === Feather ===
    public static float featherGunAirborneDamage(LivingEntity target) {
        // Not reached from getBulletExtraDamage, whose FEATHER case returns 0. Returns 0.10
        // whenever m_20096_ is false.
        return !target.m_20096_() ? 0.10f : 0;
    }

    // === Fire ===
    private static float fireBulletDamage(LivingEntity target) {
        return target.m_6060_() ? 0.10f : 0;
    }
    private static float fireGunDamageMult(LivingEntity shooter) {
        return shooter.m_6060_() ? 1.10f : 1.0f;
    }

    // === Gold ===
    private static float goldBulletDamage(LivingEntity target) {
        return target instanceof AbstractPiglin ? 0.10f : 0;
    }

    // === Phantom ===
    private static float phantomBulletDamage(LivingEntity shooter, LivingEntity target) {
        float extra = 0;
        // Only the shooter is read; the target does not affect the bonus.
        if (!shooter.m_20096_()) extra += 0.10f;
        return extra;
    }

    /** Finds the living enemy within range that lies most closely along the shooter's look direction, for homing. */
    public static Entity findHomingTarget(LivingEntity shooter, double range) {
        Vec3 look = shooter.m_20154_();
        Vec3 eye = shooter.m_146892_();
        // The search volume is an axis-aligned cube of half-width range around the eye, so a
        // candidate in a corner can be up to range times the square root of 3 away.
        AABB box = new AABB(
            eye.f_82479_ - range, eye.f_82480_ - range, eye.f_82481_ - range,
            eye.f_82479_ + range, eye.f_82480_ + range, eye.f_82481_ + range);
        
        // Only search for Enemy-type entities within range
        List<LivingEntity> entities = shooter.m_9236_().m_6443_(
            LivingEntity.class, box, e -> 
                e != shooter && e.m_6084_() && !e.m_7307_(shooter)
                && e instanceof Enemy);
        
        // Pick the entity whose direction from the eye best matches the look direction
        LivingEntity best = null;
        // A candidate must exceed 0.7 to be chosen, so entities to the side or behind never
        // qualify. If none exceeds it, the method returns null.
        double bestDot = 0.7; // cos(~45deg) to ensure it's roughly in front
        for (LivingEntity e : entities) {
            Vec3 toTarget = e.m_146892_().m_82546_(eye).m_82541_();
            double dot = look.m_82526_(toTarget);
            // Strict comparison keeps the earlier entity on a tie, and raising bestDot makes later
            // candidates beat the current best rather than the threshold.
            if (dot > bestDot) {
                bestDot = dot;
                best = e;
            }
        }
        return best;
    }

    // === Poison ===
    private static float poisonBulletDamage(LivingEntity target) {
        return target.m_21023_(MobEffects.f_19614_) ? 0.10f : 0;
    }
    private static void applyPoisonEffect(LivingEntity target) {
        // If f_19614_ is already present, a 10% roll raises the amplifier by one, capped at 9, for
        // 200 ticks; a failed roll leaves the existing effect untouched. Without it, the target
        // gets 100 ticks at amplifier 0. For example, amplifier 3 becomes 4, and amplifier 9 is
        // reapplied at 9.
        MobEffectInstance existing = target.m_21124_(MobEffects.f_19614_);
        if (existing != null) {
            if (target.m_217043_().m_188501_() < 0.10f) {
                int newLevel = Math.min(existing.m_19564_() + 1, 9);
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, newLevel));
            }
        } else {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
        }
    }

    // === Water ===
    private static float waterBulletDamage(LivingEntity target) {
        // The two bonuses stack, so an EnderMan with m_20069_ true gets 0.20.
        float extra = 0;
        if (target.m_20069_()) extra += 0.10f;
        if (target instanceof EnderMan) extra += 0.10f;
        return extra;
    }
    private static void waterGunTick(ItemStack stack, LivingEntity holder) {
        // Acts only on ticks where the holder's f_19797_ is a multiple of 20, and only while
        // m_41773_ is above 0 and m_20069_ holds.
        if (holder.m_20069_() && stack.m_41773_() > 0
                && holder.f_19797_ % 20 == 0) { // 1 durability per second
            stack.m_41721_(Math.max(0, stack.m_41773_() - 1));
        }
    }

    // === Wither ===
    private static float witherBulletDamage(LivingEntity target) {
        return target.m_21023_(MobEffects.f_19615_) ? 0.10f : 0;
    }

    // ---- helpers ----
    private static int countArmorPieces(LivingEntity entity, String material) {
        // Counts each stack from m_6168_ whose item path contains material + "_netherite". Items
        // without a registry key are skipped, and "corrupt" matches any path containing
        // "corrupt_netherite", not just one exact id.
        int count = 0;
        for (ItemStack armor : entity.m_6168_()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(armor.m_41720_());
            if (id != null && id.m_135815_().contains(material + "_netherite")) {
                count++;
            }
        }
        return count;
    }
}
