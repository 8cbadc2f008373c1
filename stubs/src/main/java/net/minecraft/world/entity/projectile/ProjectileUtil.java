// Stand-in for Minecraft 1.20.1: finds what a projectile's next move runs into.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The nearest entity that the move from the entity's position along its motion enters, else a miss at the end. */
    public static HitResult m_278158_(Entity entity, Predicate<Entity> filter) {
        Vec3 from = entity.m_20182_();
        Vec3 to = from.m_82549_(entity.m_20184_());
        HitResult nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity other : entity.m_9236_().entities) {
            if (other == entity || !filter.test(other)) continue;
            Optional<Vec3> entry = other.getBoundingBox().inflate(0.3).clip(from, to);
            if (entry.isPresent() && entry.get().m_82546_(from).m_82553_() < nearestDistance) {
                nearestDistance = entry.get().m_82546_(from).m_82553_();
                nearest = new EntityHitResult(other, entry.get());
            }
        }
        return nearest != null ? nearest : new HitResult(to) {
            public Type m_6662_() {
                return Type.MISS;
            }
        };
    }
}
