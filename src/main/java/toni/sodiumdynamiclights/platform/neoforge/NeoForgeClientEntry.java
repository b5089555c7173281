/*
 * Client-only entry point: when NeoForge constructs this mod class on the client distribution, the
 * constructor sets the NeoForge platform, runs the shared client initialisation and registers the
 * resource reload listener on the mod bus.
 */
package toni.sodiumdynamiclights.platform.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

import toni.sodiumdynamiclights.SodiumDynamicLights;
import toni.sodiumdynamiclights.SodiumDynamicLightsClient;
import toni.sodiumdynamiclights.platform.Platform;

@Mod(value = "sodium_dynamic_lights", dist = Dist.CLIENT)
public final class NeoForgeClientEntry {
    public NeoForgeClientEntry(IEventBus modBus) {
        Platform.set(new NeoForgePlatform());
        SodiumDynamicLightsClient.init();
        modBus.addListener(RegisterClientReloadListenersEvent.class,
                event -> event.registerReloadListener(SodiumDynamicLights::reloadResources));
    }
}
