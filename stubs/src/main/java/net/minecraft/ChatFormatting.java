// Stand-in for Minecraft 1.20.1: text styles.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GOLD, AQUA, BOLD
}
