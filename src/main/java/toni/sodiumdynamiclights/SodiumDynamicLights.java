/*
 * The mod's shared state: logger, settings, tracked light sources, and the resource reload.
 */
package toni.sodiumdynamiclights;

import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import toni.sodiumdynamiclights.api.DataEntityLights;
import toni.sodiumdynamiclights.api.item.ItemLightSources;
import toni.sodiumdynamiclights.platform.Platform;

public final class SodiumDynamicLights {
    public static final Logger LOG = LoggerFactory.getLogger("Sodium Dynamic Lights");
    /** Set at start when LambDynamicLights is loaded: it then starts the "dynamiclights" entrypoints itself. */
    public static boolean steppedAside;
    private static SodiumDynamicLights instance;

    public final DynamicLightsConfig config = new DynamicLightsConfig();
    private final Set<DynamicLightSource> lightSources = new ReferenceOpenHashSet<>();

    public void onInitializeClient() {
        instance = this;
        steppedAside = Platform.get().isModLoaded("lambdynlights");
        DynamicLightsConfig.load();
    }

    /** @return the instance whose client initialisation ran, or null before that */
    public static SodiumDynamicLights get() {
        return instance;
    }

    public static Identifier id(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    public void addLightSource(DynamicLightSource source) {
        lightSources.add(source);
    }

    public void removeLightSource(DynamicLightSource source) {
        lightSources.remove(source);
    }

    public boolean containsLightSource(DynamicLightSource source) {
        return lightSources.contains(source);
    }

    public void clearLightSources() {
        lightSources.clear();
    }

    /** Reads the entity and item light definitions again. */
    public static void reloadResources(ResourceManager manager) {
        DataEntityLights.load(manager);
        ItemLightSources.load(manager);
    }
}
