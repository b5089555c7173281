/*
 * Starts the client side: runs the client initialisation of a new SodiumDynamicLights instance,
 * registers the settings page only when the Sodium Options API mod is loaded, then logs that the
 * client is ready.
 */
package toni.sodiumdynamiclights;

import toni.sodiumdynamiclights.platform.Platform;

/**
 * Client-side entry point of the mod.
 *
 * The settings page is only reached through reflection when Sodium Options API is present,
 * so this class links fine without it.
 */
public final class SodiumDynamicLightsClient {
    private SodiumDynamicLightsClient() {}

    public static void init() {
        new SodiumDynamicLights().onInitializeClient();
        wireOptionsApi();
        SodiumDynamicLights.LOG.info("Sodium Dynamic Lights client ready");
    }

    private static void wireOptionsApi() {
        if (!Platform.get().isModLoaded("sodium_options_api")) {
            SodiumDynamicLights.LOG.info(
                    "Sodium Options API is not installed: settings are in config/sodiumdynamiclights-client.toml only");
            return;
        }
        try {
            // register is looked up by name and invoked with a null receiver, so it must be a
            // public static method with no arguments. LinkageError is caught as well, so a page
            // class that fails to link cannot abort startup.
            Class.forName("toni.sodiumdynamiclights.compat.OptionsPage")
                    .getMethod("register").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            SodiumDynamicLights.LOG.warn("Could not add the settings page to Sodium", e);
        }
    }
}
