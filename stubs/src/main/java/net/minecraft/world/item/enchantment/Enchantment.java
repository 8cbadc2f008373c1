// Stand-in for Minecraft 1.20.1: an enchantment of a category.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    public final EnchantmentCategory f_44672_;

    public Enchantment(EnchantmentCategory category) {
        this.f_44672_ = category;
    }
}
