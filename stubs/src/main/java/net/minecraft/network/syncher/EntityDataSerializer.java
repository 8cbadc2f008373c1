// Stand-in for Minecraft 1.20.1: how a synched value is copied to the other side.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T copy(T value);
}
