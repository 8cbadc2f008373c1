// Stand-in for Minecraft 1.20.1: named values kept on an item stack.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128473_(String key) {
        values.remove(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Shallow: values are shared, unlike Minecraft's deep-copying tags.
        copy.values.putAll(values);
        return copy;
    }
}
