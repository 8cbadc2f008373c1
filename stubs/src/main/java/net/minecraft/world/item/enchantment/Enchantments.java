// Stand-in for Minecraft 1.20.1: the game's enchantments that the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44962_ = new Enchantment(EnchantmentCategory.BREAKABLE);
    public static final Enchantment f_44988_ = new Enchantment(EnchantmentCategory.BOW);
    public static final Enchantment f_44989_ = new Enchantment(EnchantmentCategory.BOW);
    public static final Enchantment f_44990_ = new Enchantment(EnchantmentCategory.BOW);
    public static final Enchantment f_44952_ = new Enchantment(EnchantmentCategory.BOW);
}
