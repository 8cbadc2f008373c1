// Stand-in for Minecraft 1.20.1: makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * Ignores the projectile, unlike vanilla.
     */
    public DamageSource m_269299_(Entity projectile, LivingEntity owner) {
        return new DamageSource(owner);
    }
}
