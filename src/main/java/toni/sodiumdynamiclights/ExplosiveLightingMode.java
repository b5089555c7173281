/*
 * Whether an explosive (lit TNT, a swelling creeper) gives off light.
 */
package toni.sodiumdynamiclights;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum ExplosiveLightingMode {
    OFF, ON;

    public Component getTranslatedText() {
        return Component.translatable("sodium.dynamiclights.options.explosive." + name().toLowerCase(Locale.ROOT));
    }
}
