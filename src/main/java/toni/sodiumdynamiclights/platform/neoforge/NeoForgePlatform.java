/*
 * Platform answered by NeoForge's loader.
 */
package toni.sodiumdynamiclights.platform.neoforge;

import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

import toni.sodiumdynamiclights.platform.Platform;

/**
 * Answers the same questions as FabricPlatform, but from NeoForge's loading classes, read afresh
 * on each call.
 */
public final class NeoForgePlatform implements Platform {
    @Override
    public String loader() {
        return "neoforge";
    }

    @Override
    public boolean isClient() {
        // FMLEnvironment.dist is the side the game was launched as, so anything but CLIENT gives
        // false.
        return FMLEnvironment.dist == Dist.CLIENT;
    }

    @Override
    public Path gameDir() {
        return FMLPaths.GAMEDIR.get();
    }

    @Override
    public Path configDir() {
        // DynamicLightsConfig keeps its sodiumdynamiclights-client.toml in this folder.
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public boolean isModLoaded(String modId) {
        // ModList holds the mods NeoForge found, which is where a check such as the one for
        // lambdynlights is answered.
        return ModList.get().isLoaded(modId);
    }
}
