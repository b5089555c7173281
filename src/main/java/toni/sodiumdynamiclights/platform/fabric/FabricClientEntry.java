/*
 * Starts the mod's client side on Fabric. It sets the Fabric platform, runs the client setup,
 * registers the resource reload listener, then runs each
 * "sodiumdynamiclights" entrypoint as a DynamicLightsInitializer. Unless
 * SodiumDynamicLights.steppedAside is set, it also reads the "dynamiclights" entrypoints of other
 * mods as plain objects and calls their onInitializeDynamicLights by reflection, logging failures
 * per mod without stopping.
 */
package toni.sodiumdynamiclights.platform.fabric;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

import toni.sodiumdynamiclights.SodiumDynamicLights;
import toni.sodiumdynamiclights.SodiumDynamicLightsClient;
import toni.sodiumdynamiclights.api.DynamicLightsInitializer;
import toni.sodiumdynamiclights.platform.Platform;

public final class FabricClientEntry implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        Platform.set(new FabricPlatform());
        SodiumDynamicLightsClient.init();
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public Identifier getFabricId() {
                return SodiumDynamicLights.id("sodium_dynamic_lights", "dynamic_lights");
            }

            @Override
            public void onResourceManagerReload(ResourceManager manager) {
                SodiumDynamicLights.reloadResources(manager);
            }
        });

        for (EntrypointContainer<DynamicLightsInitializer> container : FabricLoader.getInstance()
                .getEntrypointContainers("sodiumdynamiclights", DynamicLightsInitializer.class)) {
            // Unlike the loop over other mods below, a throw here is not caught.
            container.getEntrypoint().onInitializeDynamicLights();
        }

        // When SDL has stepped aside, the "dynamiclights" entrypoints of other mods are not started.
        if (SodiumDynamicLights.steppedAside) {
            return;
        }
        List<EntrypointContainer<Object>> others;
        try {
            // Asking for Object accepts entrypoints of any type, so no shared interface is needed.
            others = FabricLoader.getInstance().getEntrypointContainers("dynamiclights", Object.class);
        } catch (Throwable e) { // broken other entrypoints must not take SDL down
            SodiumDynamicLights.LOG.warn("The dynamic lights integrations of other mods could not be read: {}", e.toString());
            // With an empty list the loop below runs zero times and startup carries on.
            others = List.of();
        }
        for (EntrypointContainer<Object> container : others) {
            // Read before the try so both log messages can name the mod.
            String mod = container.getProvider().getMetadata().getId();
            try {
                Object initializer = container.getEntrypoint();
                // Only a public onInitializeDynamicLights without parameters is called, through reflection.
                Optional<Method> plain = Arrays.stream(initializer.getClass().getMethods())
                        .filter(method -> method.getName().equals("onInitializeDynamicLights")
                                && method.getParameterCount() == 0)
                        .findFirst();
                if (plain.isPresent()) {
                    // A throw from inside the method is caught below and logged with the mod's id.
                    plain.get().invoke(initializer);
                } else {
                    // A missing method is logged at info, not warn.
                    SodiumDynamicLights.LOG.info("The dynamic lights code of '{}' needs LambDynamicLights itself: only its dynamiclights files are used", mod);
                }
            } catch (Throwable e) {
                SodiumDynamicLights.LOG.warn("The dynamic lights integration of '{}' could not be started: {}", mod, e.toString());
            }
        }
    }
}
