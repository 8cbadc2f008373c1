// Stand-in for Minecraft 1.20.1: the game's own items that the host hands out.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item ARROW = new Item(new Item.Properties());
}
