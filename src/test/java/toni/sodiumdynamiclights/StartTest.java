/*
 * Tests start-up on both loaders: the entrypoints run, settings are written in a temporary game
 * folder, and a reload loads the lights from the test pack. Each test first loads entity lights
 * from an empty ResourceManager. That way the later 15 for LightsTest.LAMP comes from the reload
 * the test itself performs. Initializer appends to CALLS, which the Fabric test clears before it
 * runs the entrypoints.
 */
package toni.sodiumdynamiclights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import toni.sodiumdynamiclights.api.DataEntityLights;
import toni.sodiumdynamiclights.api.DynamicLightsInitializer;
import toni.sodiumdynamiclights.platform.Platform;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

class StartTest {
    /**
     * Static, and so shared across tests. The Fabric test clears it so only that start's calls are
     * counted.
     */
    static final List<String> CALLS = new ArrayList<>();

    /** The test mod's "sodiumdynamiclights" and "dynamiclights" entrypoint. */
    public static final class Initializer implements DynamicLightsInitializer {
        @Override
        public void onInitializeDynamicLights() {
            CALLS.add("started");
        }
    }

    static ResourceManager pack() throws Exception {
        // Like Lights.pack, this needs /pack to be a plain directory on the class path, since
        // Path.of on a jar: URI fails.
        return new ResourceManager(Path.of(StartTest.class.getResource("/pack").toURI()));
    }

    @Test
    void fabricStartsTheModItsPageAndOtherModsThenReloadsLights(@TempDir Path game) throws Exception {
        System.setProperty("fabric.gameDir", game.toString());
        // Loading from an empty manager first means the reload below is what the 15 depends on.
        DataEntityLights.load(new ResourceManager());
        CALLS.clear();
        for (EntrypointContainer<ClientModInitializer> container : FabricLoader.getInstance()
                .getEntrypointContainers("client", ClientModInitializer.class)) {
            container.getEntrypoint().onInitializeClient();
        }
        assertEquals("fabric", Platform.get().loader());
        // There are two entries because Initializer is listed as both a "sodiumdynamiclights" and
        // a "dynamiclights" entrypoint, and each run adds one "started".
        assertEquals(List.of("started", "started"), CALLS);
        assertNotNull(SodiumOptions.get("sodium_dynamic_lights"));
        assertEquals(true, Files.exists(game.resolve("config/sodiumdynamiclights-client.toml")));

        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).reload(pack());
        // LAMP gives 15 only from the lamp rules the reload read from the pack.
        assertEquals(15, DataEntityLights.getLuminance(LightsTest.LAMP));
    }

    @Test
    void neoForgeConstructsTheClientModThenReloadsLights(@TempDir Path game) throws Exception {
        // NeoForge's game folder is taken from a different system property than Fabric's.
        System.setProperty("neoforge.gameDir", game.toString());
        DataEntityLights.load(new ResourceManager());
        ModLoader.load(Dist.CLIENT);
        assertEquals("neoforge", Platform.get().loader());
        // On NeoForge the file sits in FMLPaths.CONFIGDIR, the folder NeoForgePlatform.configDir
        // returns.
        assertEquals(true, Files.exists(FMLPaths.CONFIGDIR.get().resolve("sodiumdynamiclights-client.toml")));

        // The pack must give LAMP the same 15 through NeoForge's reload as through Fabric's.
        ModLoader.reload(pack());
        assertEquals(15, DataEntityLights.getLuminance(LightsTest.LAMP));
    }
}
