// Stand-in for Minecraft 1.20.1: a kind of entity: its factory and size; the game's own kinds that the host spawns.
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>((type, level) -> new Player(level), 0.6f, 1.8f);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new, 0.6f, 1.95f);
    public static final EntityType<EnderMan> ENDERMAN = new EntityType<>(EnderMan::new, 0.6f, 2.9f);
    public static final EntityType<Phantom> PHANTOM = new EntityType<>(Phantom::new, 0.9f, 0.5f);
    public static final EntityType<AbstractPiglin> PIGLIN = new EntityType<>(AbstractPiglin::new, 0.6f, 1.95f);
    public static final EntityType<Warden> WARDEN = new EntityType<>(Warden::new, 0.9f, 2.9f);
    public static final EntityType<WitherBoss> WITHER = new EntityType<>(WitherBoss::new, 0.9f, 3.5f);

    private final EntityFactory<T> factory;
    final float width;
    final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // Ignores the category, which Minecraft's builder keeps for spawning and despawning
            // rules.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Tracking range and update interval are for the network, which the stand-in has not. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height);
        }
    }
}
