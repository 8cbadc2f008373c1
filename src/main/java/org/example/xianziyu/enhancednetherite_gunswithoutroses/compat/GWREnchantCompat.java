/*
 * Bridges to the gunswithoutroses enchantment helpers by reflection. When the mod is loaded, the
 * static initializer reads the TYPE_GUN category and several static methods from GWREnchantments,
 * and availability depends only on TYPE_GUN being non-null. Each public modifier looks up the
 * named enchantment's level on the stack through the Forge registry. When that level is positive,
 * it passes the level and the base value to the matching static helper. At level 0, when
 * unavailable, or on any reflective error, it returns the base value, 0 or false unchanged.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.compat;

import java.lang.reflect.Method;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class GWREnchantCompat {

    private static final boolean GWR_LOADED = ModList.get().isLoaded("gunswithoutroses");

    private static EnchantmentCategory TYPE_GUN = null;
    private static Method impactBonus = null;
    private static Method bullseyeModify = null;
    private static Method sleightModify = null;
    private static Method sleightModifyFractional = null;
    private static Method rollPreserving = null;
    private static Method preservingInverse = null;
    private static Method deadeyeModify = null;

    static {
        if (GWR_LOADED) {
            try {
                Class<?> gwrEnch = Class.forName("lykrast.gunswithoutroses.registry.GWREnchantments");
                TYPE_GUN = (EnchantmentCategory) gwrEnch.getField("TYPE_GUN").get(null);

                impactBonus = gwrEnch.getMethod("impactBonus", int.class);
                bullseyeModify = gwrEnch.getMethod("bullseyeModify", int.class, double.class);
                sleightModify = gwrEnch.getMethod("sleightModify", int.class, int.class);
                sleightModifyFractional = gwrEnch.getMethod("sleightModifyFractional", int.class, double.class);
                rollPreserving = gwrEnch.getMethod("rollPreserving", int.class, RandomSource.class);
                preservingInverse = gwrEnch.getMethod("preservingInverse", int.class);
                deadeyeModify = gwrEnch.getMethod("deadeyeModify", int.class, double.class);
            } catch (Exception ignored) {
                // Nulling TYPE_GUN on any failure disables every wrapper at once. Methods resolved
                // before the failing lookup stay set but are never reached.
                TYPE_GUN = null;
            }
        }
    }

    private static boolean isAvailable() {
        // There is no separate loaded flag to check here: TYPE_GUN is only assigned when the mod
        // is loaded, so a non-null value implies it.
        return TYPE_GUN != null;
    }

    public static boolean isGWREnchantment(Enchantment ench) {
        if (!isAvailable()) return false;
        // EnchantmentCategory is an enum, so == is true only for the very constant read from
        // TYPE_GUN.
        return ench.f_44672_ == TYPE_GUN;
    }

    private static int getEnchLevel(ItemStack stack, String enchName) {
        // Builds the id gunswithoutroses:<enchName> and returns 0 when nothing is registered under
        // it, so a missing enchantment reads as no enchantment instead of failing.
        if (!isAvailable()) return 0;
        ResourceLocation id = new ResourceLocation("gunswithoutroses", enchName);
        Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(id);
        if (ench == null) return 0;
        return stack.getEnchantmentLevel(ench);
    }

    public static float getImpactBonus(ItemStack stack) {
        if (!isAvailable()) return 0f;
        int level = getEnchLevel(stack, "impact");
        if (level <= 0) return 0f;
        try {
            // The helper's result is cast to Double and narrowed to float. If it returns any other
            // type, the ClassCastException is caught below and 0 is returned.
            return ((Double) impactBonus.invoke(null, level)).floatValue();
        } catch (Exception e) {
            return 0f;
        }
    }

    public static double modifyBullseye(ItemStack stack, double base) {
        if (!isAvailable()) return base;
        int level = getEnchLevel(stack, "bullseye");
        if (level <= 0) return base;
        try {
            // Example: with bullseye at level 2 and a base of 1.5, this returns bullseyeModify(2,
            // 1.5). At level 0 the base comes back without any reflective call.
            return (Double) bullseyeModify.invoke(null, level, base);
        } catch (Exception e) {
            return base;
        }
    }

    public static int modifySleight(ItemStack stack, int baseDelay) {
        if (!isAvailable()) return baseDelay;
        int level = getEnchLevel(stack, "sleight_of_hand");
        if (level <= 0) return baseDelay;
        try {
            // This is the integer-delay variant. modifySleightFractional below reads the same
            // sleight_of_hand level but works on a double delay.
            return (Integer) sleightModify.invoke(null, level, baseDelay);
        } catch (Exception e) {
            return baseDelay;
        }
    }

    public static double modifySleightFractional(ItemStack stack, double baseDelay) {
        if (!isAvailable()) return baseDelay;
        int level = getEnchLevel(stack, "sleight_of_hand");
        if (level <= 0) return baseDelay;
        try {
            return (Double) sleightModifyFractional.invoke(null, level, baseDelay);
        } catch (Exception e) {
            return baseDelay;
        }
    }

    public static boolean rollPreserving(ItemStack stack, RandomSource rand) {
        if (!isAvailable()) return false;
        int level = getEnchLevel(stack, "preserving");
        if (level <= 0) return false;
        try {
            // Every failure path returns false, so an unavailable mod or a reflective error reads
            // the same as a failed roll.
            return (Boolean) rollPreserving.invoke(null, level, rand);
        } catch (Exception e) {
            return false;
        }
    }

    public static double modifyDeadeye(ItemStack stack, double baseInaccuracy) {
        if (!isAvailable()) return baseInaccuracy;
        int level = getEnchLevel(stack, "deadeye");
        if (level <= 0) return baseInaccuracy;
        try {
            // The inaccuracy passes through unchanged unless deadeye has a positive level and the
            // reflective call succeeds.
            return (Double) deadeyeModify.invoke(null, level, baseInaccuracy);
        } catch (Exception e) {
            return baseInaccuracy;
        }
    }
}
