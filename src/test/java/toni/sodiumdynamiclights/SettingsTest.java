/*
 * Checks that settings survive a restart and that the options page both drops tracked lights and
 * saves, each test in a fresh temporary game folder. start points Fabric at that folder and runs
 * the client entry, which writes the TOML file or reads it, and then returns the file's path.
 * DynamicLightsConfig keeps its values in static fields shared by every test, so each test puts
 * back the values it changed.
 */
package toni.sodiumdynamiclights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import toni.sodiumdynamiclights.platform.fabric.FabricClientEntry;
import toni.sodiumoptionsapi.api.options.ModOptionsBuilder;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

class SettingsTest {
    @TempDir
    Path game;

    private Path start() {
        // When called a second time in a test, this reads the file the first call wrote, which is
        // how a restart is imitated.
        System.setProperty("fabric.gameDir", game.toString());
        new FabricClientEntry().onInitializeClient();
        return game.resolve("config/sodiumdynamiclights-client.toml");
    }

    @Test
    void savedSettingsAreReadByTheNextStart() throws Exception {
        Path file = start();
        // The first start finds no file and writes the defaults, so self is true.
        assertTrue(Files.readString(file).contains("self = true"));
        DynamicLightsConfig.SELF_LIGHT_SOURCE.set(false);
        DynamicLightsConfig.TNT_LIGHTING_MODE.set(ExplosiveLightingMode.ON);
        DynamicLightsConfig.save();
        // The values in memory are reset after saving, so the second start's assertions can only
        // pass by reading them back from the file.
        DynamicLightsConfig.SELF_LIGHT_SOURCE.set(true);
        DynamicLightsConfig.TNT_LIGHTING_MODE.set(ExplosiveLightingMode.OFF);

        start();
        assertFalse(DynamicLightsConfig.SELF_LIGHT_SOURCE.get());
        assertEquals(ExplosiveLightingMode.ON, DynamicLightsConfig.TNT_LIGHTING_MODE.get());
        DynamicLightsConfig.SELF_LIGHT_SOURCE.set(true);
        DynamicLightsConfig.TNT_LIGHTING_MODE.set(ExplosiveLightingMode.OFF);
    }

    @Test
    void turningTheModeOffOnThePageDropsTrackedLightsAndSaves() throws Exception {
        Path file = start();
        // The proxy runs DynamicLightSource's default methods and returns null for every other
        // one, so only the interface's own logic for the enabled flag is exercised.
        DynamicLightSource source = (DynamicLightSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DynamicLightSource.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null);
        source.sdl$setDynamicLightEnabled(true);
        assertTrue(source.sdl$isDynamicLightEnabled());

        ModOptionsBuilder options = SodiumOptions.get("sodium_dynamic_lights");
        // Setting the mode through the page's registered option, not on the config field, is what
        // drops the source and writes mode = "OFF".
        options.<DynamicLightsMode>option(Identifier.fromNamespaceAndPath("sodium_dynamic_lights", "mode")).set(DynamicLightsMode.OFF);
        assertFalse(SodiumDynamicLights.get().containsLightSource(source));
        assertTrue(Files.readString(file).contains("mode = \"OFF\""));
        DynamicLightsConfig.DYNAMIC_LIGHTS_MODE.set(DynamicLightsMode.ON);
    }
}
