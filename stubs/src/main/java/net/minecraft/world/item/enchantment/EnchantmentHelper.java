// Stand-in for Minecraft 1.20.1: writes enchantments into a stack's tag.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        Map<Enchantment, Integer> kept = new LinkedHashMap<>(enchantments);
        // Levels of zero or less are dropped here; the game writes every given level.
        kept.values().removeIf(level -> level <= 0);
        if (kept.isEmpty()) stack.m_41784_().m_128473_("Enchantments");
        else stack.m_41784_().put("Enchantments", kept);
    }
}
