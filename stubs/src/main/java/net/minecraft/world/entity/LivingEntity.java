// Stand-in for Minecraft 1.20.1: a living entity: health and death, hands and armour, effects, invulnerable time and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;

public class LivingEntity extends Entity {
    /**
     * Health is a plain field starting at 20 here, while the game keeps it in synced data capped
     * by a max-health attribute.
     */
    public float health = 20;
    /** The experience its death drops when a player kills it. */
    public int experience = this instanceof Enemy ? 5 : 0;
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        effects.values().removeIf(effect -> !effect.tick());
        if (!useItem.m_41619_()) {
            useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
            // Use simply ends when the count runs out; the game calls the item's finish hook at
            // that point.
            if (!useItem.m_41619_() && --useItemRemaining <= 0) useItem = ItemStack.f_41583_;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any invulnerable time left blocks the hit here, and armour never reduces it; the game
        // lets a stronger hit deal the difference, and lands hits in full once ten or fewer ticks
        // remain.
        if (m_9236_().f_46443_ || f_19802_ > 0 || !m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        // A cancelled LivingHurtEvent still deals its amount here, where Forge would stop the
        // damage.
        health = Math.max(0, health - event.getAmount());
        f_19802_ = 20;
        if (health <= 0) die(source);
        return true;
    }

    private void die(DamageSource source) {
        health = 0;
        m_146870_();
        // Experience goes to the level's counter instead of orbs, and only for a player source
        // entity.
        if (source != null && source.getEntity() instanceof Player player) {
            LivingExperienceDropEvent event = new LivingExperienceDropEvent(this, player, experience);
            MinecraftForge.EVENT_BUS.post(event);
            m_9236_().experience += event.getDroppedExperience();
        }
    }

    public void m_6074_() {
        die(null);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public Iterable<ItemStack> m_6168_() {
        return armor;
    }

    public Iterable<ItemStack> m_6167_() {
        return List.of(hands);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedHand = hand;
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public void m_5810_() {
        ItemStack stack = useItem;
        useItem = ItemStack.f_41583_;
        if (!stack.m_41619_()) stack.m_41720_().m_5551_(stack, m_9236_(), this, useItemRemaining);
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** Tells watching clients to show the break; the stand-in has no clients to tell. */
    public void m_21190_(InteractionHand hand) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
