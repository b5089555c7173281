// Another mod beside this one, with a "sodiumdynamiclights" entrypoint and three kinds of "dynamiclights" entrypoints.
package example;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import toni.sodiumdynamiclights.api.DynamicLightsInitializer;

/**
 * Implements DynamicLightsInitializer for the "sodiumdynamiclights" entrypoint. None of the nested
 * classes implements that interface, and they differ only in their onInitializeDynamicLights
 * method.
 */
public final class OtherMod implements DynamicLightsInitializer {
    static final Logger LOG = LoggerFactory.getLogger("other_mod");

    @Override
    public void onInitializeDynamicLights() {
        LOG.info("sodiumdynamiclights entrypoint started");
    }

    public static final class WithMethod {
        public void onInitializeDynamicLights() {
            LOG.info("dynamiclights entrypoint started");
        }
    }

    /**
     * Has no onInitializeDynamicLights method at all, for an entrypoint that lacks one.
     */
    public static final class WithoutMethod {
    }

    public static final class Throwing {
        public void onInitializeDynamicLights() {
            // Always throws, so whatever starts this entrypoint has to cope with its failure.
            throw new IllegalStateException("needs a newer game");
        }
    }
}
