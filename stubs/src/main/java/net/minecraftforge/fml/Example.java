// Stand-in for Forge 47's game start, playing the README's example on the stand-in host.
package net.minecraftforge.fml;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    private static final String MOD = "enhancednetherite_gunswithoutroses";

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, false);
        CreativeModeTab tab = (CreativeModeTab) ForgeRegistries.ALL.get(Registries.f_279569_).getValue(new ResourceLocation(MOD, "guns_tab"));
        System.out.println("Creative tab: " + tab.title().getString() + " (icon: " + name(tab.icon()) + ")");
        for (ItemStack stack : tab.displayItems()) System.out.println("  " + name(stack));

        Level level = new Level(false, new ResourceLocation("minecraft", "plains"));
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item("corrupt_netherite_sniper")));
        player.inventory.add(new ItemStack(item("corrupt_netherite_bullet"), 8));
        Zombie enemy = EntityType.ZOMBIE.create(level);
        enemy.m_6034_(0, 0, 12);
        level.m_7967_(player);
        level.m_7967_(enemy);

        float before = enemy.health;
        System.out.println("The survival player fires the " + name(player.m_21205_()) + " at an enemy 12 blocks ahead: " + player.useItem(InteractionHand.MAIN_HAND));
        for (int tick = 0; tick < 20; tick++) level.tick();
        System.out.println("Enemy health: " + before + " -> " + enemy.health);
        System.out.println("Bullets left: " + player.inventory.get(0).getCount());
    }

    private static Item item(String path) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(MOD, path));
    }

    private static String name(ItemStack stack) {
        return Component.m_237115_(stack.m_41720_().getDescriptionId()).getString();
    }
}
