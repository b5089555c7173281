/*
 * Whether dynamic lights are shown at all.
 */
package toni.sodiumdynamiclights;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum DynamicLightsMode {
    OFF, ON;

    public boolean isEnabled() {
        // Every constant except OFF counts as enabled.
        return this != OFF;
    }

    public Component getTranslatedText() {
        // ON gives the key sodium.dynamiclights.options.mode.on. Locale.ROOT keeps the
        // lower-casing the same in every locale.
        return Component.translatable("sodium.dynamiclights.options.mode." + name().toLowerCase(Locale.ROOT));
    }
}
