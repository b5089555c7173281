// Stand-in for NeoForge's mod loading: constructs each @Mod class found beside a META-INF/neoforge.mods.toml.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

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

    /** Loads the mods on the class path on the given side, then collects their client reload listeners. */
    public static void load(Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // All mods share one bus here, unlike NeoForge, which gives each mod its own.
        IEventBus modBus = BusBuilder.builder().build();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = url.toURI();
            Path root = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                    : Path.of(uri).getParent().getParent();
            List<String> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.map(file -> root.relativize(file).toString().replaceAll("[/\\\\]", "."))
                        .filter(name -> name.endsWith(".class") && !name.contains("-")).toList();
            }
            for (Config mod : TomlFormat.instance().createParser().parse(url).<List<Config>>get("mods")) {
                ModList.get().ids.add(mod.get("modId"));
                for (String name : classes) {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    Mod marker = type.getAnnotation(Mod.class);
                    if (marker != null && marker.value().equals(mod.get("modId")) && Arrays.asList(marker.dist()).contains(dist)) {
                        // Takes the first public constructor and passes only the bus, unlike
                        // NeoForge, which also accepts arguments such as ModContainer and Dist.
                        Constructor<?> constructor = type.getConstructors()[0];
                        constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {modBus});
                    }
                }
            }
        }
        // Posted on either side here, unlike NeoForge, which fires it on the client only.
        modBus.post(new RegisterClientReloadListenersEvent(LISTENERS));
    }

    /** The game's side of a client resource reload. */
    public static void reload(ResourceManager manager) {
        LISTENERS.forEach(listener -> listener.onResourceManagerReload(manager));
    }
}
