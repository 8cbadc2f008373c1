// Stand-in for Forge 47: a registry entry by id, present once registration has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<?> registryKey;
    private final ResourceLocation id;

    RegistryObject(ResourceKey<?> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    /**
     * Reads the registry on each call; Forge returns a stored value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return Objects.requireNonNull((T) ForgeRegistries.ALL.get(registryKey).getValue(id), () -> "Not registered yet: " + id);
    }
}
