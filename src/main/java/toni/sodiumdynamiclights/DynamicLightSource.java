/*
 * Contract for anything that gives off light that moves. Implementers supply position, level,
 * luminance and a per-tick update. The default methods tie the enabled state to the shared
 * SodiumDynamicLights registry. The two render-update methods let the level renderer ask whether
 * chunks need rebuilding and then schedule them.
 */
package toni.sodiumdynamiclights;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

/**
 * Interface for an object that emits light dynamically.
 */
public interface DynamicLightSource {
	double sdl$getDynamicLightX();
	double sdl$getDynamicLightY();
	double sdl$getDynamicLightZ();
	Level sdl$getDynamicLightLevel();

	/**
	 * Gets whether this light source is currently emitting light.
	 *
	 * @return true if the dynamic light is active
	 */
	default boolean sdl$isDynamicLightEnabled() {
		// Both checks must pass. A registered source still reports disabled while the configured
		// mode is off, so switching the mode off needs no deregistration.
		return SodiumDynamicLights.get().config.getDynamicLightsMode().isEnabled()
                && SodiumDynamicLights.get().containsLightSource(this);
	}

	/**
	 * Toggles the dynamic light state.
	 *
	 * @param enabled whether the dynamic light should be enabled
	 */
	@ApiStatus.Internal
	default void sdl$setDynamicLightEnabled(boolean enabled) {
		// The reset runs first, so both enabling and disabling start from the default state that
		// sdl$resetDynamicLight sets.
		sdl$resetDynamicLight();

		if (enabled) {
			SodiumDynamicLights.get().addLightSource(this);
		} else {
			SodiumDynamicLights.get().removeLightSource(this);
		}
	}

	/**
	 * Resets the dynamic light state to the default state.
	 */
	void sdl$resetDynamicLight();

    /**
     * Gets the current dynamic light luminance for this object.
     *
     * @return the luminance of this dynamic light
     */
    int sdl$getLuminance();

    /**
     * Updates the dynamic light state of this object once per tick.
     */
    void sdl$dynamicLightTick();

	/**
	 * Checks whether this object's dynamic light state requires level rendering update.
	 *
	 * @return true if the dynamic light requires level rendering update
	 */
	boolean sdl$shouldUpdateDynamicLight();

	/**
	 * Tells this object to perform level rendering update of its dynamic light state.
     *
     * @return true if the world renderer needs to schedule light update
	 */
	boolean sodium_dynamic_lights$updateDynamicLight(@NotNull LevelRenderer renderer);

	/**
	 * Tells this object to schedule rebuilding all chunk where this dynamic light is tracked by the world renderer.
     *
     * @param renderer the world renderer to schedule the chunks with
	 */
    void sodium_dynamic_lights$scheduleTrackedChunksRebuild(@NotNull LevelRenderer renderer);
}
