package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.GunItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialEffects;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;

/**
 * Hands the material effects that depend on game events to MaterialEffects.
 */
public class ModEvents {
    // A kill by a player holding one of these guns drops experience times the gun material's multiplier
    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        Player player = event.getAttackingPlayer();
        if (player != null && player.m_21205_().m_41720_() instanceof GunItem gun && gun.getMaterial() != null) {
            event.setDroppedExperience(event.getDroppedExperience() * MaterialEffects.getExtraXpMultiplier(gun.getMaterial()));
        }
    }

    // A hurt player's corrupt guns in hand repair themselves
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            for (ItemStack stack : player.m_6167_()) {
                if (stack.m_41720_() instanceof GunItem gun && gun.getMaterial() == MaterialType.CORRUPT) {
                    MaterialEffects.corruptGunOnOwnerHurt(stack);
                }
            }
        }
    }
}
