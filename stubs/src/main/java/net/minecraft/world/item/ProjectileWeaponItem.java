// Stand-in for Minecraft 1.20.1: a weapon that shoots what its predicate accepts.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public abstract Predicate<ItemStack> m_6437_();

    public abstract int m_6615_();
}
