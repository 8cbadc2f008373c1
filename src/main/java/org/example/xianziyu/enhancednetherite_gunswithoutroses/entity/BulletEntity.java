/*
 * Moves a projectile that stores a copy of its ammo ItemStack in synched entity data and removes
 * itself once f_19797_ exceeds 200. Each tick it may steer toward a homing target, then runs its
 * hit check along the current velocity, then moves, then scales velocity by 0.99. On an entity
 * hit, damage is built in a fixed order (bullet material bonus, gun multiplier, feather bonus,
 * headshot multiplier) and dealt only when m_19749_ is a LivingEntity. The setters take effect on
 * the first tick or hit after they are called.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialEffects;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;

public class BulletEntity extends Projectile {

    /**
     * Synched so the value set on the server reaches clients, where BulletRenderer reads it
     * through getBulletItem.
     */
    private static final EntityDataAccessor<ItemStack> BULLET_ITEM =
            SynchedEntityData.m_135353_(BulletEntity.class, EntityDataSerializers.f_135033_);

    private float damage = 5f;
    private float headshotMultiplier = 1.0f;
    /**
     * Set only by setHeadshotMultiplier: a multiplier above 1.0 enables the eye-height check,
     * while 1.0 or lower disables headshots entirely.
     */
    private boolean canHeadshot = false;
    /**
     * When null, the Enderman and Wither overrides and the material bonus step in the entity-hit
     * method are all skipped.
     */
    private MaterialType material = null;
    private boolean hasGunHoming = false;
    private MaterialType gunMaterial = null;
    private float gunDamageMultiplier = 1.0f;

    public BulletEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public BulletEntity(EntityType<? extends Projectile> type, Level level,
                        LivingEntity shooter, float damage, ItemStack bulletStack, MaterialType material) {
        super(type, level);
        m_5602_(shooter);
        // The spawn point is the shooter's x and z, with y set 0.1 below the shooter's m_20188_
        // height.
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.damage = damage;
        this.material = material;
        this.f_19804_.m_135381_(BULLET_ITEM, bulletStack.m_41777_());
    }

    public void setHeadshotMultiplier(float multiplier) {
        this.headshotMultiplier = multiplier;
        // For example, 1.5 enables headshots at 1.5x damage, while 1.0 leaves canHeadshot false.
        this.canHeadshot = multiplier > 1.0f;
    }

    public void setGunHoming(boolean homing) {
        this.hasGunHoming = homing;
    }

    public void setGunMaterial(MaterialType mat) {
        this.gunMaterial = mat;
    }

    public void setGunDamageMultiplier(float mult) {
        this.gunDamageMultiplier = mult;
    }

    public ItemStack getBulletItem() {
        return this.f_19804_.m_135370_(BULLET_ITEM);
    }

    @Override
    protected void m_8097_() {
        // Holds ItemStack.f_41583_ until the full constructor replaces it with the bullet stack.
        this.f_19804_.m_135372_(BULLET_ITEM, ItemStack.f_41583_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Once f_19797_ passes 200, the bullet is removed before that tick's hit check or move.
        if (this.f_19797_ > 200) {
            this.m_146870_();
            return;
        }

        // Homing starts once f_19797_ passes 2 and searches again every tick, within 20.0 of the
        // shooter rather than of the bullet. With no living m_19749_, no steering happens.
        if (hasGunHoming && f_19797_ > 2) {
            if (this.m_19749_() instanceof LivingEntity shooter) {
                Entity target = MaterialEffects.findHomingTarget(shooter, 20.0);
                if (target != null) {
                    // Bend the flight path toward the target while keeping the current speed
                    Vec3 toTarget = target.m_146892_().m_82546_(this.m_20182_()).m_82541_();
                    Vec3 current = this.m_20184_().m_82541_();
                    // The target direction is blended in at weight 0.15, renormalised, and then
                    // scaled back to the previous speed, so each tick turns the bullet only
                    // partway. For example, heading (1,0,0) toward (0,1,0) gives (1,0.15,0)
                    // normalised, a turn of about 8.5 degrees.
                    Vec3 steer = current.m_82549_(toTarget.m_82490_(0.15)).m_82541_();
                    this.m_20256_(steer.m_82490_(this.m_20184_().m_82553_()));
                }
            }
        }

        // The velocity is captured once here and used for both the move and the drag below, so any
        // velocity change made during hit handling is overwritten at the end of the tick.
        Vec3 velocity = this.m_20184_();
        // Hit checks run before the move, along the segment it covers.
        HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hitResult.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hitResult);
        }

        // The position advances by the full velocity with no collision response; blocks and
        // entities are handled only by the hit check above.
        this.m_6034_(this.m_20185_() + velocity.f_82479_, this.m_20186_() + velocity.f_82480_, this.m_20189_() + velocity.f_82481_);

        // Spawns one trail particle every 4 ticks at the new position, only when the level's
        // f_46443_ is true.
        if (this.m_9236_().f_46443_ && f_19797_ % 4 == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    0, 0, 0);
        }

        // This is 1% drag per tick: a speed of 3.0 becomes 2.97 on the next tick and about 0.40 by
        // tick 200.
        this.m_20256_(velocity.m_82490_(0.99));
    }

    @Override
    public boolean m_5603_(Entity target) {
        // These material rules run before the superclass rule and can only add targets. An
        // Enderman is hittable when canHitEndermen allows it, and a Wither only while m_31502_ is
        // above 0. Every other case falls through to super.
        if (target instanceof EnderMan && material != null) {
            if (MaterialEffects.canHitEndermen(material)) {
                return true;
            }
        }

        if (target instanceof WitherBoss wither && material != null) {
            if (MaterialEffects.canHitWitherArmored(material)) {
                if (wither.m_31502_() > 0) return true;
            }
        }

        return super.m_5603_(target);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        // A hit on m_19749_ returns before any damage and before the removal at the end of this
        // method.
        if (target.equals(this.m_19749_())) return;

        float finalDamage = damage;

        if (material != null && this.m_19749_() instanceof LivingEntity shooter &&
                target instanceof LivingEntity livingTarget) {
            float extraPct = MaterialEffects.getBulletExtraDamage(material, shooter, livingTarget);
            // extraPct is a fraction of the current damage; for example, 0.25 on 10 gives 12.5.
            finalDamage += finalDamage * extraPct;
            MaterialEffects.applyBulletHitEffect(material, shooter, livingTarget);
        }

        if (target instanceof LivingEntity livingTarget) {
            // The order of these steps matters. For example, with damage 10, material extra 0.2,
            // gun multiplier 1.5, feather bonus 0.1 and headshot 2.0, the value goes 10 → 12 → 18
            // → 19.8 → 39.6.
            finalDamage *= gunDamageMultiplier;

            if (gunMaterial == MaterialType.FEATHER) {
                finalDamage += finalDamage * MaterialEffects.featherGunAirborneDamage(livingTarget);
            }

            if (gunMaterial != null && this.m_19749_() instanceof LivingEntity shooter) {
                MaterialEffects.applyGunHitEffect(gunMaterial, shooter, livingTarget);
            }
        }

        // Hits near eye height count as headshots
        if (canHeadshot && target instanceof LivingEntity living) {
            // Compares the y of the hit location: a hit at most 0.3 below m_20188_ counts as a
            // headshot. For example, with m_20188_ at 65.6, a hit at 65.3 qualifies.
            if (result.m_82450_().f_82480_ >= living.m_20188_() - 0.3) {
                finalDamage *= headshotMultiplier;
                if (this.m_9236_().f_46443_) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123808_, target.m_20185_(), target.m_20188_(), target.m_20189_(),
                            0, 0, 0);
                }
            }
        }

        target.f_19802_ = 0;
        if (this.m_19749_() instanceof LivingEntity owner) {
            // Without a living m_19749_ no damage is dealt, even though the gun-side steps above
            // still ran.
            target.m_6469_(this.m_269291_().m_269299_(this, owner), finalDamage);
        }

        this.m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Any hit that is not a MISS, block or entity, spawns three spread particles at the hit
        // point when f_46443_ is true, then removes the bullet.
        if (result.m_6662_() != HitResult.Type.MISS) {
            if (this.m_9236_().f_46443_) {
                for (int i = 0; i < 3; i++) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                            result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_,
                            (this.f_19796_.m_188500_() - 0.5) * 0.3,
                            this.f_19796_.m_188500_() * 0.2,
                            (this.f_19796_.m_188500_() - 0.5) * 0.3);
                }
            }
            this.m_146870_();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet so clients can construct this mod-registered entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
