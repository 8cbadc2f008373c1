/*
 * Automatic gun that fires once as soon as it is used, then fires again on every server tick the
 * item is still held and off cooldown. The cooldown that paces it comes from getFireDelay, which
 * rounds a fractional delay up. Holding ends by itself when a non-creative player runs out of
 * ammo.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class GatlingItem extends GunItem {
    /**
     * Requested delay in ticks, possibly fractional; it is only ever rounded up, so 1.5 gives a
     * shot every 2 ticks.
     */
    private final double fireDelayFractional;

    public GatlingItem(Item.Properties properties, int bonusDamage, double damageMultiplier,
                       int fireDelay, double inaccuracy, int enchantability) {
        // Delegates to the fractional constructor so both entry points store the delay the same
        // way.
        this(properties, bonusDamage, damageMultiplier, (double) fireDelay, inaccuracy, enchantability);
    }

    public GatlingItem(Item.Properties properties, int bonusDamage, double damageMultiplier,
                       double fireDelayFractional, double inaccuracy, int enchantability) {
        // The base class also receives the ceiling, e.g. 2.3 becomes 3.
        super(properties, bonusDamage, damageMultiplier, (int) Math.ceil(fireDelayFractional), inaccuracy, enchantability);
        this.fireDelayFractional = fireDelayFractional;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack gunStack = player.m_21120_(hand);
        ItemStack ammoStack = player.m_6298_(gunStack);

        if (ammoStack.m_41619_() && !player.m_150110_().f_35937_) {
            return InteractionResultHolder.m_19100_(gunStack);
        }

        if (!level.f_46443_) {
            // The opening shot puts the gun on cooldown, which stops the first tick callback from
            // firing again straight away.
            shoot(level, player, gunStack, ammoStack);
        }

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(gunStack);
    }

    // Keeps firing while held, whenever the cooldown has run out
    @Override
    public void m_5929_(Level level, LivingEntity living, ItemStack stack, int remainingUseDuration) {
        if (!(living instanceof Player player)) {
            return;
        }

        if (level.f_46443_) {
            return;
        }

        ItemStack ammoStack = player.m_6298_(stack);
        if (ammoStack.m_41619_() && !player.m_150110_().f_35937_) {
            // Ending the hold once ammo is gone stops the tick callback from running on with
            // nothing to fire.
            player.m_5810_();
            return;
        }

        // The cooldown set by the previous shot is the only pacing; each tick off cooldown fires
        // once.
        if (!player.m_36335_().m_41519_(this)) {
            shoot(level, player, stack, ammoStack);
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public int getFireDelay(ItemStack stack, LivingEntity shooter) {
        // Clamped to at least one tick, so a delay of 0 or 0.4 still gives a cooldown of 1.
        return (int) Math.max(1, Math.ceil(fireDelayFractional));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Each shot changes the stack, for example its durability; returning slotChanged means
        // only a real slot change replays the equip animation.
        return slotChanged;
    }
}
