// Stand-in for Minecraft 1.20.1: a level on one side, of one biome, that spawns and ticks entities and keeps its sounds, particles and dropped experience.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create(0);
    private final Holder<Biome> biome;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public int experience;

    public Level(boolean clientSide, ResourceLocation biome) {
        this.f_46443_ = clientSide;
        this.biome = Holder.of(new Biome(), ResourceKey.create(Registries.BIOME, biome));
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /** Each entity's tick count goes up, then it ticks; discarded entities leave. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            entity.f_19797_++;
            entity.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // Only the sound is kept; the game sends it to nearby players but the given one.
        sounds.add(sound);
    }

    /**
     * Recorded on either side; the game's base and server levels ignore particles, which only a
     * client level shows.
     */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, new Vec3(x, y, z)));
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * The position is ignored, as the whole level has one biome.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public record Particle(ParticleOptions type, Vec3 position) {
    }
}
