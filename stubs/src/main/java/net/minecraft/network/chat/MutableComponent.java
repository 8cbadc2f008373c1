// Stand-in for Minecraft 1.20.1: a translatable text with styles, read from the loaded mods' en_us lang files.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModList;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    public final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        styles.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    @Override
    public String getString() {
        if (key == null) return "";
        return String.format(language().getOrDefault(key, key), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    private static Set<String> readFor = Set.of();
    private static Map<String, String> language = Map.of();

    /** The lang lines of the loaded mods, read again only when the mods loaded have changed. */
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        // Reads only en_us from the loaded mods' assets; Minecraft uses the chosen language and
        // resource packs.
        if (readFor.equals(ModList.get().mods())) return language;
        Map<String, String> lines = new HashMap<>();
        for (String namespace : ModList.get().mods()) {
            try (InputStream in = MutableComponent.class.getClassLoader()
                    .getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) lines.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        readFor = Set.copyOf(ModList.get().mods());
        language = lines;
        return lines;
    }
}
