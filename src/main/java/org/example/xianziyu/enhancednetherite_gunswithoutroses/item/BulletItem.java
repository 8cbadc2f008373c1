/*
 * Ammo item with a fixed damage value and an optional material, which builds the BulletEntity a
 * gun fires. Guns reach it through the IBullet methods: createProjectile when spawning, consume
 * after the shot, and getDamage for lookups. The tooltip shows the damage and, when a material is
 * set, a description specific to that material.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModEntities;
import org.jetbrains.annotations.Nullable;

public class BulletItem extends Item implements IBullet {
    /**
     * Fixed per item, so every stack of this item reports and fires the same damage.
     */
    private final int damage;
    /**
     * May be null; a null material drops the tooltip's material section and is passed to the
     * entity unchanged.
     */
    private final MaterialType material;

    public BulletItem(Item.Properties properties, int damage, MaterialType material) {
        super(properties);
        this.damage = damage;
        this.material = material;
    }

    public MaterialType getMaterial() {
        return material;
    }

    @Override
    public BulletEntity createProjectile(Level level, ItemStack bulletStack, LivingEntity shooter) {
        // Each call builds a new entity of the registered bullet type, carrying this item's
        // damage, the source stack and the material; the caller sets its position, owner and
        // velocity.
        return new BulletEntity(ModEntities.BULLET.get(), level, shooter, damage, bulletStack, material);
    }

    @Override
    public void consume(ItemStack bulletStack, Player player) {
        // Creative players lose nothing (this is the same check shoot uses for isCreative);
        // everyone else loses exactly one item per call.
        if (!player.m_150110_().f_35937_) {
            bulletStack.m_41774_(1);
        }
    }

    @Override
    public int getDamage(ItemStack bulletStack) {
        // The stack argument is ignored, so damage never depends on stack data.
        return damage;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(Component.m_237110_("tooltip.enhancednetherite_gunswithoutroses.bullet_damage", damage)
                .m_130940_(ChatFormatting.GRAY));

        if (material != null) {
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237115_("tooltip.enhancednetherite_gunswithoutroses.material_header")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
            // The key is the material's name with "_bullet" appended, so each material needs a
            // matching language entry.
            String matKey = "tooltip.enhancednetherite_gunswithoutroses.material."
                + material.getName() + "_bullet";
            tooltip.add(Component.m_237115_(matKey).m_130940_(ChatFormatting.AQUA));
        }
    }
}
