// Stand-in for gunswithoutroses: a bullet that makes a bullet entity.
package lykrast.gunswithoutroses.item;

import lykrast.gunswithoutroses.GunsWithoutRoses;
import lykrast.gunswithoutroses.entity.BulletEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BulletItem extends Item implements IBullet {
    public BulletItem(Properties properties) {
        super(properties);
    }

    @Override
    public Projectile createProjectile(Level level, ItemStack stack, LivingEntity shooter) {
        BulletEntity bullet = new BulletEntity(GunsWithoutRoses.BULLET.get(), level);
        bullet.m_5602_(shooter);
        return bullet;
    }

    @Override
    public void consume(ItemStack stack, Player player) {
        stack.m_41774_(1);
    }
}
