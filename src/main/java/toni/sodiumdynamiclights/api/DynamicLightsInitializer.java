/*
 * Entrypoint ("sodiumdynamiclights" on Fabric) through which another mod sets up its dynamic lights.
 */
package toni.sodiumdynamiclights.api;

public interface DynamicLightsInitializer {
    void onInitializeDynamicLights();
}
