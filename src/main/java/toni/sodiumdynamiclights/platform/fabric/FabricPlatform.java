/*
 * Platform answered by Fabric Loader.
 */
package toni.sodiumdynamiclights.platform.fabric;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

import toni.sodiumdynamiclights.platform.Platform;

/**
 * Each answer is asked of FabricLoader anew on every call, and nothing is cached here.
 */
public final class FabricPlatform implements Platform {
    @Override
    public String loader() {
        return "fabric";
    }

    @Override
    public boolean isClient() {
        // Compared with EnvType.CLIENT, so any other environment gives false.
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }

    @Override
    public Path gameDir() {
        return FabricLoader.getInstance().getGameDir();
    }

    @Override
    public Path configDir() {
        // DynamicLightsConfig resolves sodiumdynamiclights-client.toml inside this folder.
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public boolean isModLoaded(String modId) {
        // SodiumDynamicLights asks this with "lambdynlights" to decide whether to step aside.
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
