/*
 * Reaches the gunswithoutroses IBullet interface by reflection, so this class never refers to that
 * mod's types directly. A static initializer runs once and looks up the interface and its
 * createProjectile and consume methods, but only when ModList reports the mod as loaded. Every
 * public method checks isAvailable first, and a reflective failure becomes false, null or a no-op.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.compat;

import java.lang.reflect.Method;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class GWRCompat {

    private static final boolean GWR_LOADED = ModList.get().isLoaded("gunswithoutroses");

    private static Class<?> gwrIBulletClass = null;
    private static Method createProjectileMethod = null;
    private static Method consumeMethod = null;

    static {
        if (GWR_LOADED) {
            try {
                gwrIBulletClass = Class.forName("lykrast.gunswithoutroses.item.IBullet");
                createProjectileMethod = gwrIBulletClass.getMethod("createProjectile",
                        Level.class, ItemStack.class, LivingEntity.class);
                consumeMethod = gwrIBulletClass.getMethod("consume",
                        ItemStack.class, Player.class);
            } catch (Exception ignored) {
                // Clearing the class on any lookup failure makes isAvailable false, so neither
                // Method field is invoked when one of them might be missing.
                gwrIBulletClass = null;
            }
        }
    }

    private static boolean isAvailable() {
        return GWR_LOADED && gwrIBulletClass != null;
    }

    public static boolean isGWRBullet(ItemStack stack) {
        if (!isAvailable()) return false;
        // An item that implements IBullet matches at once. Otherwise the registry id decides: any
        // item in the gunswithoutroses namespace whose path ends in "_bullet" also counts, for
        // example gunswithoutroses:x_bullet.
        if (gwrIBulletClass.isInstance(stack.m_41720_())) return true;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && "gunswithoutroses".equals(id.m_135827_()) &&
                id.m_135815_().endsWith("_bullet");
    }

    public static Projectile createGWRProjectile(Level level, ItemStack bulletStack, LivingEntity shooter) {
        if (!isAvailable()) return null;
        try {
            // The item is the receiver of the call. If it does not implement IBullet (possible for
            // a name-only match) or the call throws, the exception is caught and null is returned,
            // so callers must handle null.
            return (Projectile) createProjectileMethod.invoke(bulletStack.m_41720_(), level, bulletStack, shooter);
        } catch (Exception e) {
            return null;
        }
    }

    public static void consumeGWRBullet(ItemStack bulletStack, Player player) {
        if (!isAvailable()) return;
        try {
            // Failures are swallowed, so the caller gets no signal about whether the call
            // succeeded.
            consumeMethod.invoke(bulletStack.m_41720_(), bulletStack, player);
        } catch (Exception ignored) {
        }
    }
}
