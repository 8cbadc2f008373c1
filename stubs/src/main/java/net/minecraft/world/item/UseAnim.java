// Stand-in for Minecraft 1.20.1: use animations.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, BOW
}
