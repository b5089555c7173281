/*
 * Client-only entry point: when NeoForge constructs this mod class on the client distribution, the
 * constructor runs the shared client initialisation.
 */
package toni.sodiumdynamiclights.platform.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

import toni.sodiumdynamiclights.SodiumDynamicLightsClient;

@Mod(value = "sodium_dynamic_lights", dist = Dist.CLIENT)
public final class NeoForgeClientEntry {
    public NeoForgeClientEntry() {
        SodiumDynamicLightsClient.init();
    }
}
