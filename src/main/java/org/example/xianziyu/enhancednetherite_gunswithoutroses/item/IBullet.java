/*
 * Contract for ammo that guns fire without the compat path: shoot asks createProjectile for the
 * entity, then calls consume once per shot unless the shot is creative or free.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;

public interface IBullet {
    BulletEntity createProjectile(Level level, ItemStack bulletStack, LivingEntity shooter);

    void consume(ItemStack bulletStack, Player player);

    int getDamage(ItemStack bulletStack);
}
