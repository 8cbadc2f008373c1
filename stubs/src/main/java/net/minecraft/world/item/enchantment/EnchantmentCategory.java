// Stand-in for Minecraft 1.20.1: which items an enchantment may go on; Forge lets mods create more.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;

public class EnchantmentCategory {
    public static final EnchantmentCategory BREAKABLE = create("BREAKABLE", item -> new ItemStack(item).m_41776_() > 0);
    /**
     * Accepts any ProjectileWeaponItem here; the game's BOW category accepts only bows, as
     * crossbows have their own.
     */
    public static final EnchantmentCategory BOW = create("BOW", item -> item instanceof ProjectileWeaponItem);

    private final Predicate<Item> canEnchant;

    private EnchantmentCategory(Predicate<Item> canEnchant) {
        this.canEnchant = canEnchant;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> canEnchant) {
        return new EnchantmentCategory(canEnchant);
    }

    public boolean canEnchant(Item item) {
        return canEnchant.test(item);
    }
}
