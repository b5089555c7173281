// Stand-in for the Sodium Options API entry: keeps the options each mod registers.
package toni.sodiumoptionsapi.api.options;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class SodiumOptions {
    private static final Map<String, ModOptionsBuilder> MODS = new HashMap<>();

    private SodiumOptions() {
    }

    public static void register(String modId, Consumer<ModOptionsBuilder> builder) {
        ModOptionsBuilder options = new ModOptionsBuilder();
        builder.accept(options);
        MODS.put(modId, options);
    }

    /** The options screen's side: what a mod registered. */
    public static ModOptionsBuilder get(String modId) {
        return MODS.get(modId);
    }
}
