// Stand-in for Minecraft 1.20.1: a biome; a level has one, known by its id.
package net.minecraft.world.level.biome;

public final class Biome {
}
