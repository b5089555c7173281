// Stand-in for NeoForge's mod loading: finds each mod's @Mod class beside its META-INF/neoforge.mods.toml.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

public final class ModLoader {
    private static final List<ResourceManagerReloadListener> LISTENERS = new ArrayList<>();

    private ModLoader() {
    }

    /** Constructs, on the given side, every @Mod class of the mods on the class path, then collects their reload listeners. */
    public static void load(Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = url.toURI();
            Path toml = "jar".equals(uri.getScheme())
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/META-INF/neoforge.mods.toml") : Path.of(uri);
            Path root = toml.getParent().getParent();
            for (Config mod : TomlFormat.instance().createParser().parse(url).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                ModList.get().ids.add(modId);
                for (Class<?> type : classes(root, loader)) {
                    Mod marker = type.getAnnotation(Mod.class);
                    if (marker != null && marker.value().equals(modId) && Arrays.asList(marker.dist()).contains(dist)) {
                        mods.add(type);
                    }
                }
            }
        }
        for (Class<?> type : mods) {
            Constructor<?> constructor = type.getConstructors()[0];
            constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {modBus});
        }
        modBus.post(new RegisterClientReloadListenersEvent(LISTENERS));
    }

    private static List<Class<?>> classes(Path root, ClassLoader loader) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                if (name.endsWith(".class") && !name.contains("-")) {
                    try {
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // not loadable on this side
                    }
                }
            }
        }
        return classes;
    }

    /** The game's side of a client resource reload. */
    public static void reload(ResourceManager manager) {
        LISTENERS.forEach(listener -> listener.onResourceManagerReload(manager));
    }
}
