/*
 * The client settings, kept in config/sodiumdynamiclights-client.toml. load reads the file, or
 * writes the defaults when it is absent.
 */
package toni.sodiumdynamiclights;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import toni.sodiumdynamiclights.platform.Platform;

public final class DynamicLightsConfig {
    /**
     * Filled by the Value constructor as each static field below is initialised, so it must stay
     * declared first. A field initialised above it would meet a null list. Its order is the order
     * in which save writes the keys.
     */
    private static final List<Value<?>> VALUES = new ArrayList<>();

    public static final EnumValue<DynamicLightsMode> DYNAMIC_LIGHTS_MODE = new EnumValue<>("mode", DynamicLightsMode.ON);
    /**
     * Dotted keys become a light_sources table in the TOML file. For example, light_sources.self
     * is written as self = true under it, the text SettingsTest looks for.
     */
    public static final BooleanValue SELF_LIGHT_SOURCE = new BooleanValue("light_sources.self", true);
    public static final BooleanValue ENTITIES_LIGHT_SOURCE = new BooleanValue("light_sources.entities", true);
    public static final BooleanValue BLOCK_ENTITIES_LIGHT_SOURCE = new BooleanValue("light_sources.block_entities", true);
    public static final BooleanValue WATER_SENSITIVE_CHECK = new BooleanValue("light_sources.water_sensitive_check", true);
    public static final EnumValue<ExplosiveLightingMode> TNT_LIGHTING_MODE = new EnumValue<>("light_sources.tnt", ExplosiveLightingMode.OFF);
    public static final EnumValue<ExplosiveLightingMode> CREEPER_LIGHTING_MODE = new EnumValue<>("light_sources.creeper", ExplosiveLightingMode.OFF);

    /**
     * These instance accessors read the same static fields, so every DynamicLightsConfig instance
     * sees the same values.
     */
    public DynamicLightsMode getDynamicLightsMode() {
        return DYNAMIC_LIGHTS_MODE.get();
    }

    public BooleanValue getWaterSensitiveCheck() {
        return WATER_SENSITIVE_CHECK;
    }

    private static Path file() {
        return Platform.get().configDir().resolve("sodiumdynamiclights-client.toml");
    }

    /**
     * A missing file is written from the current values, which on a first start are the defaults.
     * An existing file is read instead, and each key it lacks falls back to the default, not to
     * the value in memory.
     */
    public static void load() {
        Path file = file();
        if (Files.notExists(file)) {
            save();
            return;
        }
        // If the file disappears between the check and the parse, this throws instead of creating
        // it. Parse errors are not caught here and reach the caller.
        Config toml = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
        VALUES.forEach(value -> value.read(toml));
    }

    public static void save() {
        Path file = file();
        Config toml = TomlFormat.newConfig();
        // Enums are stored by name, for example "OFF", so that EnumValue.read can turn them back
        // with getEnumOrElse. Booleans are stored as they are.
        VALUES.forEach(value -> toml.set(value.key, value.get() instanceof Enum<?> e ? e.name() : value.get()));
        try {
            // Creates the config folder on a first start. If this or the write fails, only a
            // warning is logged, and the changed values stay in memory unsaved.
            Files.createDirectories(file.getParent());
            // REPLACE rewrites the whole file, so keys that no Value has any more are dropped.
            TomlFormat.instance().createWriter().write(toml, file, WritingMode.REPLACE);
        } catch (IOException e) {
            SodiumDynamicLights.LOG.warn("Could not save {}: {}", file, e.toString());
        }
    }

    public abstract static class Value<T> {
        final String key;
        private final T defaultValue;
        T value;

        Value(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            // Any Value constructed, anywhere, joins the list and so is saved and loaded with the
            // fields above.
            VALUES.add(this);
        }

        abstract void read(Config toml);

        public T getDefault() {
            return defaultValue;
        }

        public T get() {
            return value;
        }

        /**
         * Changes only memory. The file follows at the next save.
         */
        public void set(T value) {
            this.value = value;
        }
    }

    public static final class BooleanValue extends Value<Boolean> {
        BooleanValue(String key, boolean defaultValue) {
            super(key, defaultValue);
        }

        @Override
        void read(Config toml) {
            // getOrElse gives the default when the key is absent from the parsed file.
            value = toml.getOrElse(key, getDefault());
        }
    }

    public static final class EnumValue<E extends Enum<E>> extends Value<E> {
        EnumValue(String key, E defaultValue) {
            super(key, defaultValue);
        }

        @Override
        void read(Config toml) {
            value = toml.getEnumOrElse(key, getDefault());
        }
    }
}
