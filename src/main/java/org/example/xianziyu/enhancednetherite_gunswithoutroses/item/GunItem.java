/*
 * Base firearm: a click with ammo, or in creative, fires at once on the server through shoot.
 * shoot decides whether ammo is spent, spawns one or more spread projectiles, plays the fire
 * sound, starts the item cooldown and wears the gun. Stats come from the constructor and chainable
 * setters, and are read back through per-stack getters that subclasses override, as GatlingItem
 * does for the delay. While carried, a gun with a material runs that material's tick effects, and
 * a CORRUPT gun loses one enchantment.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.compat.GWRCompat;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.compat.GWREnchantCompat;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialEffects;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModItems;
import org.jetbrains.annotations.Nullable;

public class GunItem extends ProjectileWeaponItem {

    /**
     * Flat bonus exposed through getBonusDamage; shoot itself does not read it.
     */
    protected final int bonusDamage;
    /**
     * Shown in the tooltip to one decimal place; shoot does not apply it directly.
     */
    protected final double damageMultiplier;
    /**
     * Cooldown in ticks applied after every player shot, before the sleight adjustment.
     */
    protected final int fireDelay;
    /**
     * Maximum deflection in degrees, passed to addSpread for each projectile after the deadeye
     * adjustment.
     */
    protected final double inaccuracy;
    protected final int enchantability;
    /**
     * Scales the unit aim direction into the velocity; the default 3.0 gives 3.0 for this mod's
     * bullets and 1.8 for compat bullets.
     */
    protected double projectileSpeed = 3.0;
    /**
     * Probability from 0 to 1 that a non-creative shot spends no ammo; at 0 the roll is skipped.
     */
    protected double chanceFreeShot = 0.0;
    /**
     * Only values above 1.0 are passed to bullets or shown in the tooltip.
     */
    protected double headshotMult = 1.0;
    /**
     * Projectiles per trigger pull; ammo and durability are still charged once per pull.
     */
    protected int projectiles = 1;
    protected double knockback = 0.0;
    /**
     * Suppliers are resolved when used, so registry-backed sounds and ingredients need not exist
     * when the gun is built; a null supplier means no sound, or the default repair rule.
     */
    protected Supplier<SoundEvent> fireSound;
    protected Supplier<Ingredient> repairMaterial;

    /**
     * Null means no material: no material multiplier, homing, tick effects or tooltip section, and
     * a creative player without bullets fires nothing.
     */
    protected MaterialType material = null;

    /**
     * Returned as this weapon's supported projectiles, so the ammo search accepts this mod's
     * IBullet items and any bullet GWRCompat recognizes.
     */
    public static final Predicate<ItemStack> BULLETS =
        stack -> stack.m_41720_() instanceof IBullet || GWRCompat.isGWRBullet(stack);

    public GunItem(Item.Properties properties, int bonusDamage, double damageMultiplier,
                   int fireDelay, double inaccuracy, int enchantability) {
        super(properties);
        this.bonusDamage = bonusDamage;
        this.damageMultiplier = damageMultiplier;
        this.fireDelay = fireDelay;
        this.inaccuracy = inaccuracy;
        this.enchantability = enchantability;
        this.fireSound = () -> SoundEvents.f_11913_;
    }

    /**
     * Each setter changes this instance and returns it, so calls can be chained while the item is
     * built.
     */
    public GunItem projectileSpeed(double speed) {
        this.projectileSpeed = speed;
        return this;
    }

    public GunItem chanceFreeShot(double chance) {
        this.chanceFreeShot = chance;
        return this;
    }

    public GunItem headshotMult(double mult) {
        this.headshotMult = mult;
        return this;
    }

    public GunItem projectiles(int count) {
        this.projectiles = count;
        return this;
    }

    public GunItem knockback(double kb) {
        this.knockback = kb;
        return this;
    }

    public GunItem fireSound(Supplier<SoundEvent> sound) {
        this.fireSound = sound;
        return this;
    }

    public GunItem repair(Supplier<Ingredient> material) {
        this.repairMaterial = material;
        return this;
    }

    public GunItem material(MaterialType mat) {
        this.material = mat;
        return this;
    }

    public MaterialType getMaterial() {
        return material;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack gunStack = player.m_21120_(hand);
        ItemStack ammoStack = player.m_6298_(gunStack);
        // A non-creative player with no ammo gets a failed use and nothing fires.
        if (ammoStack.m_41619_() && !player.m_150110_().f_35937_) {
            return InteractionResultHolder.m_19100_(gunStack);
        }

        if (material == MaterialType.ENDER && player.m_6144_()) {
        }

        // Only the server spawns projectiles; both sides still return a consumed result.
        if (!level.f_46443_) {
            shoot(level, player, gunStack, ammoStack);
        }
        return InteractionResultHolder.m_19096_(gunStack);
    }

    protected void shoot(Level level, LivingEntity shooter, ItemStack gunStack, ItemStack ammoStack) {
        // Only players can count as creative; any other shooter always needs real ammo.
        boolean isCreative = shooter instanceof Player player && player.m_150110_().f_35937_;

        // The compat roll happens on every shot, even in creative, before the gun's own chance is
        // tried.
        boolean freeShot = GWREnchantCompat.rollPreserving(gunStack, level.f_46441_);
        // With chanceFreeShot 0.25, a roll of 0.1 makes the shot free; a free shot still fires and
        // only skips consumption below.
        if (!freeShot && !isCreative && chanceFreeShot > 0 && level.f_46441_.m_188500_() < chanceFreeShot) {
            freeShot = true;
        }

        // A non-creative shot with an empty stack stops here, before anything spawns or any
        // cooldown or wear is applied.
        if (!isCreative && ammoStack.m_41619_()) {
            return;
        }

        boolean isGWRBullet = GWRCompat.isGWRBullet(ammoStack);
        // A creative player with no bullet is handed a plain arrow: fire a bullet of the gun's material instead, or nothing if it has none
        if (isCreative && !isGWRBullet && !(ammoStack.m_41720_() instanceof IBullet)) {
            if (material == null) return;
            // ModItems.BULLETS is indexed by the material's ordinal, so that array has to stay in
            // MaterialType order.
            ammoStack = new ItemStack(ModItems.BULLETS[material.ordinal()].get());
        }

        int projectileCount = getProjectilesPerShot(gunStack, shooter);
        double currentInaccuracy = getInaccuracy(gunStack, shooter);

        // Spread is adjusted once per shot, so every pellet shares the same cone.
        currentInaccuracy = GWREnchantCompat.modifyDeadeye(gunStack, currentInaccuracy);

        float matDmgMult = 1.0f;
        if (material != null) {
            matDmgMult = MaterialEffects.getGunDamageMultiplier(material, shooter);
        }
        // The impact bonus is added: a material multiplier of 1.2 plus a bonus of 0.5 gives 1.7.
        matDmgMult += GWREnchantCompat.getImpactBonus(gunStack);

        for (int i = 0; i < projectileCount; i++) {
            // Direction and spawn point are read again for each projectile; the spawn point sits
            // 0.8 blocks ahead of the eyes along the look vector.
            Vec3 lookVec = shooter.m_20154_();
            Vec3 spawnPos = shooter.m_146892_().m_82549_(lookVec.m_82490_(0.8));
            // Each projectile gets its own random deflection, which is what scatters shotgun
            // pellets.
            Vec3 spreadVec = addSpread(lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_, currentInaccuracy, level.f_46441_);

            double speed = getProjectileSpeed(gunStack, shooter);
            if (isGWRBullet) {
                Projectile gwrBullet = GWRCompat.createGWRProjectile(level, ammoStack, shooter);
                if (gwrBullet != null) {
                    gwrBullet.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                    // Compat bullets travel at 0.6 of the gun speed, e.g. 3.0 becomes 1.8; a null
                    // from the factory spawns nothing for that pellet.
                    gwrBullet.m_20256_(spreadVec.m_82490_(speed * 0.6));
                    level.m_7967_(gwrBullet);
                }
            } else {
                // Non-compat ammo here comes either from the BULLETS filter or from the creative
                // substitution above, both of which yield an IBullet.
                IBullet bulletItem = (IBullet) ammoStack.m_41720_();
                BulletEntity bullet = bulletItem.createProjectile(level, ammoStack, shooter);
                bullet.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                bullet.m_5602_(shooter);

                double effectiveHeadshot = getHeadshotMultiplier(gunStack, shooter);
                effectiveHeadshot = GWREnchantCompat.modifyBullseye(gunStack, effectiveHeadshot);
                // A value of 1.0 or less leaves the entity's own headshot setting as it is.
                if (effectiveHeadshot > 1.0) {
                    bullet.setHeadshotMultiplier((float) effectiveHeadshot);
                }

                // Always set, so a gun without a material still passes 1.0 plus any impact bonus.
                bullet.setGunDamageMultiplier(matDmgMult);
                if (material != null) {
                    bullet.setGunMaterial(material);
                    bullet.setGunHoming(MaterialEffects.hasHoming(material));
                }

                bullet.m_20256_(spreadVec.m_82490_(speed));
                level.m_7967_(bullet);
            }
        }

        // Ammo is consumed once per shot whatever projectileCount is; creative and free shots keep
        // it.
        if (!isCreative && !freeShot) {
            if (isGWRBullet) {
                GWRCompat.consumeGWRBullet(ammoStack, (Player) shooter);
            } else {
                ((IBullet) ammoStack.m_41720_()).consume(ammoStack, (Player) shooter);
            }
        }

        SoundEvent sound = getFireSound();
        if (sound != null) {
            // Pitch varies at random between 0.9 and 1.1 on each shot.
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                sound, SoundSource.PLAYERS, 1.0f, 0.9f + level.f_46441_.m_188501_() * 0.2f);
        }

        if (shooter instanceof Player player) {
            int delay = getFireDelay(gunStack, shooter);
            delay = GWREnchantCompat.modifySleight(gunStack, delay);
            // The cooldown is keyed on the item, so every stack of this gun the player carries
            // waits; shooters that are not players get no cooldown.
            player.m_36335_().m_41524_(this, delay);
        }

        if (!isCreative) {
            // One durability point per shot; if the gun breaks, the break event is sent for the
            // shooter's used hand.
            gunStack.m_41622_(1, shooter, user -> user.m_21190_(shooter.m_7655_()));
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);

        // Runs only on the server and only for guns with a material; holders that are not living
        // entities are ignored.
        if (material != null && !level.f_46443_) {
            if (entity instanceof LivingEntity holder) {
                // Corrupt guns cannot keep this enchantment; strip it if present
                if (material == MaterialType.CORRUPT) {
                    Map<Enchantment, Integer> enchants = stack.getAllEnchantments();
                    if (enchants.containsKey(Enchantments.f_44962_)) {
                        LinkedHashMap<Enchantment, Integer> mutable = new LinkedHashMap<>(enchants);
                        mutable.remove(Enchantments.f_44962_);
                        CompoundTag tag = stack.m_41784_();
                        // The whole enchantment tag is deleted and the remaining entries written
                        // back from a copy, so the removed one is gone even when it was the only
                        // entry.
                        tag.m_128473_("Enchantments");
                        if (!mutable.isEmpty()) {
                            EnchantmentHelper.m_44865_(new HashMap<>(mutable), stack);
                        }
                    }
                }

                // Material tick effects run on every inventory tick, after the strip, for any
                // living holder.
                MaterialEffects.onGunInventoryTick(material, stack, level, holder);
            }
        }
    }

    // Rotates the direction by a random angle of up to `spread` degrees around a random axis, returning a unit vector
    public Vec3 addSpread(double x, double y, double z, double spread, RandomSource rand) {
        // A spread of zero or less returns the input as it is, without normalizing.
        if (spread <= 0) return new Vec3(x, y, z);

        // theta picks the direction of the tilt around the aim; phi is the tilt itself, uniform
        // from 0 to spread degrees and converted to radians.
        double theta = rand.m_188500_() * Math.PI * 2;
        double phi = rand.m_188500_() * spread * Math.PI / 180.0;

        double cosPhi = Math.cos(phi);
        double sinPhi = Math.sin(phi);
        double cosTheta = Math.cos(theta);
        double sinTheta = Math.sin(theta);

        // (-z, 0, x) is horizontal and perpendicular to the aim; it collapses to zero only when
        // aiming straight up or down.
        double perpX = -z;
        double perpZ = x;
        double perpLen = Math.sqrt(perpX * perpX + perpZ * perpZ);

        if (perpLen < 1e-6) {
            // For vertical aim the tilt is laid out directly in the x/z plane.
            return new Vec3(sinPhi * cosTheta, y * cosPhi, sinPhi * sinTheta).m_82541_();
        }

        perpX /= perpLen;
        perpZ /= perpLen;

        // up is the cross product of the aim and perp, which completes a frame around the aim
        // direction.
        double upX = y * perpZ;
        double upY = perpX * z - perpZ * x;
        double upZ = -y * perpX;

        // Aiming (1,0,0) gives perp (0,0,1) and up (0,-1,0); phi of 5 degrees with theta 0 then
        // yields about (0.996, 0, 0.087).
        return new Vec3(
            x * cosPhi + perpX * sinPhi * cosTheta + upX * sinPhi * sinTheta,
            y * cosPhi + 0.0 * sinPhi * cosTheta + upY * sinPhi * sinTheta,
            z * cosPhi + perpZ * sinPhi * cosTheta + upZ * sinPhi * sinTheta
        ).m_82541_();
    }

    public SoundEvent getFireSound() {
        return fireSound != null ? fireSound.get() : null;
    }

    /**
     * Each getter takes the stack and shooter so subclasses can vary the stat; the base versions
     * return the stored fields.
     */
    public double getBonusDamage(ItemStack stack, LivingEntity shooter) {
        return bonusDamage;
    }

    public double getDamageMultiplier(ItemStack stack, LivingEntity shooter) {
        return damageMultiplier;
    }

    public int getFireDelay(ItemStack stack, LivingEntity shooter) {
        return fireDelay;
    }

    public double getInaccuracy(ItemStack stack, LivingEntity shooter) {
        return inaccuracy;
    }

    public double getProjectileSpeed(ItemStack stack, LivingEntity shooter) {
        return projectileSpeed;
    }

    public double getChanceFreeShot(ItemStack stack) {
        return chanceFreeShot;
    }

    public double getHeadshotMultiplier(ItemStack stack, LivingEntity shooter) {
        return headshotMult;
    }

    public int getProjectilesPerShot(ItemStack stack, LivingEntity shooter) {
        return projectiles;
    }

    public double getKnockbackBonus(ItemStack stack, LivingEntity shooter) {
        return knockback;
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        return BULLETS;
    }

    @Override
    public int m_6615_() {
        // Fixed projectile range reported to the projectile-weapon base class.
        return 15;
    }

    @Override
    public int m_6473_() {
        return enchantability;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Order matters: these four are refused first, even if compat would accept them; compat
        // enchantments are then allowed before the CORRUPT rule, which blocks only the enchantment
        // that the inventory tick strips.
        if (enchantment == Enchantments.f_44988_ ||
            enchantment == Enchantments.f_44989_ ||
            enchantment == Enchantments.f_44990_ ||
            enchantment == Enchantments.f_44952_) {
            return false;
        }
        if (GWREnchantCompat.isGWREnchantment(enchantment)) {
            return true;
        }
        if (material == MaterialType.CORRUPT && enchantment == Enchantments.f_44962_) {
            return false;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repairItem) {
        // When a repair supplier is set, only items matching that ingredient repair the gun;
        // otherwise the base rule applies.
        if (repairMaterial != null) {
            return repairMaterial.get().test(repairItem);
        }
        return super.m_6832_(toRepair, repairItem);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        // The tooltip reads the stored fields rather than the per-stack getters, so subclass
        // overrides and enchantment adjustments do not show up.
        tooltip.add(Component.m_237110_("tooltip.enhancednetherite_gunswithoutroses.gun_damage", String.format("%.1f", damageMultiplier))
                .m_130940_(ChatFormatting.GRAY));

        // The projectile count is listed only for guns that fire more than one projectile, and the
        // headshot line only above 1.0.
        if (projectiles > 1) {
            tooltip.add(Component.m_237110_("tooltip.enhancednetherite_gunswithoutroses.gun_projectiles", projectiles)
                    .m_130940_(ChatFormatting.GRAY));
        }

        if (headshotMult > 1.0) {
            tooltip.add(Component.m_237110_("tooltip.enhancednetherite_gunswithoutroses.gun_headshot", String.format("%.1f", headshotMult))
                    .m_130940_(ChatFormatting.GOLD));
        }

        if (material != null) {
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237115_("tooltip.enhancednetherite_gunswithoutroses.material_header")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
            // The key is the material's name with "_gun" appended, separate from the bullet item's
            // "_bullet" key, so each material needs both language entries.
            String matKey = "tooltip.enhancednetherite_gunswithoutroses.material."
                + material.getName() + "_gun";
            tooltip.add(Component.m_237115_(matKey).m_130940_(ChatFormatting.AQUA));
        }
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // No use animation, because the base gun fires on the click and never starts holding the
        // item.
        return UseAnim.NONE;
    }
}
