/*
 * Charge-and-release gun: using it only starts holding the item, and each server tick then
 * measures how long it has been held. Reaching chargeTicks fires once and ends the hold. Letting
 * go earlier fires only if at least half the charge was reached. A rising sound marks progress
 * every five ticks. Shooting, ammo use and cooldown all go through GunItem.shoot.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BurstGunItem extends GunItem {
    private final int chargeTicks;
    /**
     * Fraction of chargeTicks after which an early release still fires; with chargeTicks 20,
     * releases at 10 through 19 ticks shoot.
     */
    private static final float MIN_RELEASE_CHARGE = 0.5f;

    public BurstGunItem(Item.Properties properties, int bonusDamage, double damageMultiplier,
                        int fireDelay, double inaccuracy, int enchantability, int chargeTicks) {
        super(properties, bonusDamage, damageMultiplier, fireDelay, inaccuracy, enchantability);
        this.chargeTicks = chargeTicks;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack gunStack = player.m_21120_(hand);
        ItemStack ammoStack = player.m_6298_(gunStack);

        // A non-creative player without ammo is refused and no charge starts; unlike the base gun,
        // nothing is fired on the click itself.
        if (ammoStack.m_41619_() && !player.m_150110_().f_35937_) {
            return InteractionResultHolder.m_19100_(gunStack);
        }

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(gunStack);
    }

    // Fires automatically once fully charged; plays a rising charge sound while charging
    @Override
    public void m_5929_(Level level, LivingEntity living, ItemStack stack, int remainingUseDuration) {
        if (!(living instanceof Player player)) {
            return;
        }

        if (level.f_46443_) {
            return;
        }

        // The use duration is a constant 72000, so subtracting the remaining ticks gives the
        // number of ticks held so far.
        int useTicks = m_8105_(stack) - remainingUseDuration;

        if (useTicks >= chargeTicks) {
            ItemStack ammoStack = player.m_6298_(stack);
            if (!ammoStack.m_41619_() || player.m_150110_().f_35937_) {
                shoot(level, player, stack, ammoStack);
            }
            // Ending the hold here stops further ticks; the release callback then sees useTicks at
            // or beyond chargeTicks, and its upper bound keeps it from firing a second shot.
            player.m_5810_();
        } else if (useTicks % 5 == 0) {
            // Pitch climbs linearly from 0.5 toward 2.0; with chargeTicks 20, the sound at 10
            // ticks plays at 0.5 + 0.5 * 1.5 = 1.25.
            float pitch = 0.5f + (useTicks / (float) chargeTicks) * 1.5f;
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12214_.m_203334_(), SoundSource.PLAYERS, 0.5f, pitch);
        }
    }

    // Releasing after at least half the charge time still fires
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        if (!(living instanceof Player player)) {
            return;
        }

        int useTicks = m_8105_(stack) - timeLeft;

        // Only releases inside the window from half charge up to, but not including, full charge
        // fire here; full charge has already fired in the tick callback.
        if (useTicks < chargeTicks && useTicks >= chargeTicks * MIN_RELEASE_CHARGE) {
            ItemStack ammoStack = player.m_6298_(stack);
            if (!ammoStack.m_41619_() || player.m_150110_().f_35937_) {
                // The release callback runs on both sides, so only the server spawns the shot.
                if (!level.f_46443_) {
                    shoot(level, player, stack, ammoStack);
                }
            }
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A long fixed duration that both callbacks subtract from to get the held time.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

}
