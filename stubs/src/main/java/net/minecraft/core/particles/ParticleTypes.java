// Stand-in for Minecraft 1.20.1: the particle kinds the mod adds.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123762_ = new ParticleOptions() { };
    public static final ParticleOptions f_123808_ = new ParticleOptions() { };
}
