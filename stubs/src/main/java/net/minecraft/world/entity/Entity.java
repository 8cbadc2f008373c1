// Stand-in for Minecraft 1.20.1: an entity with a position, motion, look, box, fire and a tick.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    public int f_19802_;
    private final int id = nextId++;
    /**
     * Seeded by the entity id, so repeatable; Minecraft seeds each entity's random unpredictably.
     */
    protected final RandomSource f_19796_ = RandomSource.create(id);
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 motion = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private int fireTicks;
    private boolean removed;
    /** Set by the host: whether the entity stands on the ground, and whether it is in water. */
    public boolean onGround = true;
    public boolean inWater;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Minecraft's Entity defines its own synched values before this call; this stub defines
        // none, so a subclass's first id is 0.
        m_8097_();
    }

    protected void m_8097_() {
    }

    public void m_8119_() {
        // Only counts fire down; Minecraft's base tick also adds one to f_19797_, which here stays
        // as the host sets it.
        if (fireTicks > 0) fireTicks--;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20188_() {
        return position.f_82480_ + type.height * 0.85;
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    /** Turns the entity: yaw 0 looks along +z, pitch 90 straight down. */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    public AABB getBoundingBox() {
        double half = type.width / 2;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.height, m_20189_() + half);
    }

    /** Only living entities take damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20069_() {
        return inWater;
    }

    public boolean m_6060_() {
        return fireTicks > 0;
    }

    public void m_20254_(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public boolean m_6084_() {
        return !removed;
    }

    /** Entities are in no team here, so none is allied to another. */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public abstract Packet<ClientGamePacketListener> m_5654_();
}
