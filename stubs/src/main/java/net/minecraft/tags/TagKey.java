// Stand-in for Minecraft 1.20.1: a tag, with the values that data binds to it.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<Object>> BOUND = new HashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Binds a value to this tag, as a data pack's tag file does. */
    public void bind(T value) {
        BOUND.computeIfAbsent(this, tag -> new HashSet<>()).add(value);
    }

    public boolean contains(T value) {
        return BOUND.getOrDefault(this, Set.of()).contains(value);
    }
}
