// Stand-in for Minecraft 1.20.1: a player with an inventory, abilities, cooldowns and item use.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** The stacks beside the two hands. */
    public final List<ItemStack> inventory = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public boolean shiftKeyDown;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem projectileWeapon)) return ItemStack.f_41583_;
        Predicate<ItemStack> supported = projectileWeapon.m_6437_();
        // Hands are tested with the weapon's full projectile predicate; the game uses its separate
        // held-projectile predicate for them.
        for (InteractionHand hand : List.of(InteractionHand.OFF_HAND, InteractionHand.MAIN_HAND)) {
            if (supported.test(m_21120_(hand))) return m_21120_(hand);
        }
        for (ItemStack stack : inventory) {
            if (!stack.m_41619_() && supported.test(stack)) return stack;
        }
        return abilities.f_35937_ ? new ItemStack(Items.ARROW) : ItemStack.f_41583_;
    }

    /** The player uses the item in a hand, as the game runs it; the game refuses while the item cools down. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || cooldowns.m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        return stack.m_41720_().m_7203_(m_9236_(), this, hand).getResult();
    }

    @Override
    public void m_8119_() {
        cooldowns.tick();
        super.m_8119_();
        List<ItemStack> stacks = new ArrayList<>(inventory);
        stacks.add(0, m_21120_(InteractionHand.MAIN_HAND));
        stacks.add(m_21120_(InteractionHand.OFF_HAND));
        // Slot numbers are positions in this list, main hand first and off hand last, not the
        // game's inventory slot indices.
        for (int slot = 0; slot < stacks.size(); slot++) {
            ItemStack stack = stacks.get(slot);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, slot, slot == 0);
        }
    }
}
