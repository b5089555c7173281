// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path; game dir from -Dfabric.gameDir.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

public final class FabricLoader {
    private static FabricLoader instance;
    private final List<JsonObject> mods = new ArrayList<>();

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
            try {
                for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        instance.mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public boolean isModLoaded(String id) {
        return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
    }

    /** Creates the objects named under the key by every mod, as the given type. */
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> containers = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            String id = mod.get("id").getAsString();
            // Each entry is read as a plain class name, unlike Fabric Loader, which also accepts
            // objects naming an adapter and value.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    Object entrypoint = Class.forName(name.getAsString(), true, Thread.currentThread().getContextClassLoader())
                            .getConstructor().newInstance();
                    containers.add(new EntrypointContainer<>(type.cast(entrypoint), () -> () -> id));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not create entrypoint " + name + " of " + id, e);
                }
            }
        }
        return containers;
    }

    public EnvType getEnvironmentType() {
        // Always CLIENT in this stub, unlike Fabric Loader, which reports the side the game was
        // launched as.
        return EnvType.CLIENT;
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
