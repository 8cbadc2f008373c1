// Stand-in for gunswithoutroses: the gun enchantments and their formulas, each simple and monotonic in the level.
package lykrast.gunswithoutroses.registry;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class GWREnchantments {
    public static final EnchantmentCategory TYPE_GUN = EnchantmentCategory.create("GUN", item -> item instanceof ProjectileWeaponItem);
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "gunswithoutroses");

    static {
        for (String name : List.of("impact", "bullseye", "sleight_of_hand", "preserving", "deadeye")) {
            // Each is a bare Enchantment built from its category alone; vanilla's constructor also
            // takes a rarity and equipment slots.
            ENCHANTMENTS.register(name, () -> new Enchantment(TYPE_GUN));
        }
    }

    /** Added to the damage multiplier. */
    public static double impactBonus(int level) {
        return 0.1 * level;
    }

    public static double bullseyeModify(int level, double headshotMultiplier) {
        return headshotMultiplier + 0.25 * level;
    }

    public static int sleightModify(int level, int fireDelay) {
        return (int) Math.max(1, Math.round(sleightModifyFractional(level, fireDelay)));
    }

    public static double sleightModifyFractional(int level, double fireDelay) {
        return fireDelay / (1 + 0.15 * level);
    }

    /** The chance that a shot still uses its bullet up. */
    public static double preservingInverse(int level) {
        return 1.0 / (1 + level);
    }

    public static boolean rollPreserving(int level, RandomSource random) {
        return random.m_188500_() >= preservingInverse(level);
    }

    public static double deadeyeModify(int level, double inaccuracy) {
        return inaccuracy / (1 + 0.5 * level);
    }
}
