/*
 * Gun whose pellets argument sets the projectile count, so each shot spawns that many
 * independently spread bullets while costing one round and one durability point.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.item;

import net.minecraft.world.item.Item;

public class ShotgunItem extends GunItem {

    public ShotgunItem(Item.Properties properties, int bonusDamage, double damageMultiplier,
                       int fireDelay, double inaccuracy, int enchantability, int pellets) {
        super(properties, bonusDamage, damageMultiplier, fireDelay, inaccuracy, enchantability);
        this.projectiles = pellets;
    }

}
