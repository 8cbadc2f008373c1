// Stand-in for gunswithoutroses: an item that guns fire.
package lykrast.gunswithoutroses.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IBullet {
    Projectile createProjectile(Level level, ItemStack stack, LivingEntity shooter);

    void consume(ItemStack stack, Player player);
}
