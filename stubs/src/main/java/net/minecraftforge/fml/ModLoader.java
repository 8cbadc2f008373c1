// Stand-in for Forge 47's mod loader: finds the mods in the class path's folders, constructs and registers them.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import lykrast.gunswithoutroses.GunsWithoutRoses;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /**
     * Loads the mods whose classes lie in a class path folder beside a META-INF/mods.toml, and the gunswithoutroses stand-in when
     * asked for: records their ids, constructs them, registers their event bus subscribers for this side,
     * fills every registry and, on the client, registers the entity renderers.
     */
    public static void load(Dist dist, boolean withGunsWithoutRoses) throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        if (withGunsWithoutRoses) classes.add(GunsWithoutRoses.class);
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (String name : classNamesBeside(modsToml)) classes.add(Class.forName(name, false, loader));
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) ModList.get().mods().add(type.getAnnotation(Mod.class).value());
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor().newInstance();
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL.values()) modBus.post(new RegisterEvent(registry));
        if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static List<String> classNamesBeside(URL modsToml) throws IOException {
        Path root = Path.of(URI.create(modsToml.toString())).getParent().getParent();
        try (Stream<Path> paths = Files.walk(root)) {
            return paths.map(path -> root.relativize(path).toString().replace(File.separatorChar, '.'))
                .filter(name -> name.endsWith(".class")).map(name -> name.substring(0, name.length() - 6)).toList();
        }
    }
}
