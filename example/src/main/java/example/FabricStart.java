// Example start on the Fabric stand-in: starts the client entrypoints, reloads resources, then uses the options page.
package example;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

import toni.sodiumdynamiclights.DynamicLightsMode;
import toni.sodiumoptionsapi.api.options.ModOptionsBuilder;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

public final class FabricStart {
    private FabricStart() {
    }

    public static void main(String[] args) throws Exception {
        // Lights.register asks to run before the reload, so it comes first. The Runnable it
        // returns prints the luminances, and it is run only after the reload has read the pack.
        Runnable print = Lights.register();
        // Runs every "client" entrypoint named in the mods' fabric.mod.json files. StartTest shows
        // this step writes the settings file and registers the options page, and the lines below
        // rely on both.
        for (EntrypointContainer<ClientModInitializer> container : FabricLoader.getInstance()
                .getEntrypointContainers("client", ClientModInitializer.class)) {
            container.getEntrypoint().onInitializeClient();
        }
        // Hands the example's /pack to the listeners registered for client resources during the
        // entrypoints, which read the light definitions from it.
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).reload(Lights.pack());
        print.run();

        // The file exists by now, because DynamicLightsConfig.load writes the defaults when it is
        // absent.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("sodiumdynamiclights-client.toml");
        System.out.println(file + " before:\n" + Files.readString(file));
        ModOptionsBuilder options = SodiumOptions.get("sodium_dynamic_lights");
        // The mode is set through the page option rather than on DynamicLightsConfig directly,
        // which SettingsTest shows also rewrites the file. That is why the second print differs
        // from the first.
        options.<DynamicLightsMode>option(Identifier.fromNamespaceAndPath("sodium_dynamic_lights", "mode")).set(DynamicLightsMode.OFF);
        options.<Boolean>option(Identifier.fromNamespaceAndPath("sodium_dynamic_lights", "self")).set(false);
        System.out.println(file + " after the mode is set off and the self light source unticked:\n" + Files.readString(file));
    }
}
