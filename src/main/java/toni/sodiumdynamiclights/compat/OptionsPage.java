/*
 * Registers the dynamic lights settings screen with the options API. It builds one page with three
 * groups: mode, light sources and explosives. Each option reads and writes a static
 * DynamicLightsConfig value through its binding and persists it with DynamicLightsConfig::save.
 * The toggle and explosive helpers repeat this pattern for boolean and explosive-mode options, and
 * every id and label is built from the same namespace and translation prefix.
 */
package toni.sodiumdynamiclights.compat;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import toni.sodiumdynamiclights.DynamicLightsConfig;
import toni.sodiumdynamiclights.DynamicLightsMode;
import toni.sodiumdynamiclights.ExplosiveLightingMode;
import toni.sodiumdynamiclights.SodiumDynamicLights;
import toni.sodiumoptionsapi.api.options.BooleanOptionBuilder;
import toni.sodiumoptionsapi.api.options.EnumOptionBuilder;
import toni.sodiumoptionsapi.api.options.ModOptionsBuilder;
import toni.sodiumoptionsapi.api.options.OptionBuilder;
import toni.sodiumoptionsapi.api.options.SodiumOptions;

public final class OptionsPage {
	private OptionsPage() {
	}

	/**
	 * For example, id("mode") names the path "mode" under the "sodium_dynamic_lights" namespace.
	 */
	private static Identifier id(String path) {
		return SodiumDynamicLights.id("sodium_dynamic_lights", path);
	}

	/**
	 * For example, text("tnt.desc") uses the key "sodium.dynamiclights.options.tnt.desc".
	 */
	private static Component text(String key) {
		return Component.translatable("sodium.dynamiclights.options." + key);
	}

	public static void register() {
		SodiumOptions.register("sodium_dynamic_lights", options -> options
				.setName("Dynamic Lights")
				.setNonTintedIcon(id("icon.png"))
				.setColorTheme(0x97E060)
				.addPage(options.createOptionPage(id("dynamic_lights"))
						.setName(text("page"))
						.addOptionGroup(options.createOptionGroup(id("mode"))
								.addOption(options.createEnumOption(id("mode"), DynamicLightsMode.class)
										.setName(text("mode"))
										.setTooltip(text("mode.desc"))
										.setElementNameProvider(DynamicLightsMode::getTranslatedText)
										.setDefaultValue(DynamicLightsConfig.DYNAMIC_LIGHTS_MODE.getDefault())
										.setBinding(value -> {
											// The value is stored before any clearing. Switching
											// to a disabled mode then drops the lights that are
											// currently tracked, guarded in case get() returns
											// null.
											DynamicLightsConfig.DYNAMIC_LIGHTS_MODE.set(value);
											if (!value.isEnabled() && SodiumDynamicLights.get() != null) {
												SodiumDynamicLights.get().clearLightSources();
											}
										}, DynamicLightsConfig.DYNAMIC_LIGHTS_MODE::get)
										.setStorageHandler(DynamicLightsConfig::save)))
						.addOptionGroup(options.createOptionGroup(id("sources"))
								.addOption(toggle(options, "self", "self", DynamicLightsConfig.SELF_LIGHT_SOURCE))
								.addOption(toggle(options, "entities", "entities", DynamicLightsConfig.ENTITIES_LIGHT_SOURCE))
								.addOption(toggle(options, "block_entities", "blockentities", DynamicLightsConfig.BLOCK_ENTITIES_LIGHT_SOURCE))
								.addOption(toggle(options, "water_sensitive_check", "underwater", DynamicLightsConfig.WATER_SENSITIVE_CHECK)))
						.addOptionGroup(options.createOptionGroup(id("explosives"))
								.addOption(explosive(options, "tnt", DynamicLightsConfig.TNT_LIGHTING_MODE))
								.addOption(explosive(options, "creeper", DynamicLightsConfig.CREEPER_LIGHTING_MODE)))));
	}

	/**
	 * The default, the getter and the setter all come from the same config value, so the screen
	 * and the config cannot drift apart.
	 */
	private static OptionBuilder<?> toggle(ModOptionsBuilder options, String path, String key,
			DynamicLightsConfig.BooleanValue value) {
		return options.createBooleanOption(id(path))
				.setName(text(key))
				.setTooltip(text(key + ".desc"))
				.setDefaultValue(value.getDefault())
				.setBinding(value::set, value::get)
				.setStorageHandler(DynamicLightsConfig::save);
	}

	/**
	 * Unlike toggle, the same key serves as both id path and translation key. Enum entries are
	 * labelled through getTranslatedText.
	 */
	private static OptionBuilder<?> explosive(ModOptionsBuilder options, String key,
			DynamicLightsConfig.EnumValue<ExplosiveLightingMode> value) {
		return options.createEnumOption(id(key), ExplosiveLightingMode.class)
				.setName(text(key))
				.setTooltip(text(key + ".desc"))
				.setElementNameProvider(ExplosiveLightingMode::getTranslatedText)
				.setDefaultValue(value.getDefault())
				.setBinding(value::set, value::get)
				.setStorageHandler(DynamicLightsConfig::save);
	}
}
