// Stand-in for Forge 52.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

// Forge's part: finds each mod by its META-INF/mods.toml in a classes folder and loads it.
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static boolean loaded;

    // Once per JVM: a later call, for either side, does nothing.
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            // Reads only mods.toml files reached as plain files in a classes folder, taking just
            // the first modId match, whereas Forge parses the full TOML and also loads mod jars.
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path toml = Path.of(url.toURI());
                Matcher modId = MOD_ID.matcher(Files.readString(toml));
                if (!modId.find()) continue;
                Path root = toml.getParent().getParent();
                List<Class<?>> classes = new ArrayList<>();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                        classes.add(Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""), false, loader));
                }
                loadMod(modId.group(1), classes, dist);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void loadMod(String modId, List<Class<?>> classes, Dist dist) throws ReflectiveOperationException {
        IEventBus modBus = new EventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId))
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Only items and entity types get a RegisterEvent, and no setup events follow, whereas
        // Forge fires registration for every registry and further lifecycle events.
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }
}
