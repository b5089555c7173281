/*
 * Parses data-driven item light definitions into two static tables and answers luminance lookups
 * for held stacks from them. A loader first checks each JSON file with matches, then passes it to
 * load, which builds one Rule and files it under every listed item, or under a tag entry for "#"
 * names. Because load only appends, clear has to run before a reload. getLuminance checks both
 * tables and keeps the brightest result, and each Rule works out its value from a fixed number, a
 * mimicked block state or the stack's own block.
 */
package toni.sodiumdynamiclights.api.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

import toni.sodiumdynamiclights.SodiumDynamicLights;

/**
 * Item light sources defined by data.
 *
 * <pre>{@code
 * {
 *   "match": { "items": ["#forge:tools"] },
 *   "luminance": 10 // or "luminance": {"type": "block", "block": "minecraft:soul_campfire"}
 * }
 * }</pre>
 *
 * Only the exact-item/tag subset of the format is supported; a file
 * using any other selector is skipped cleanly with a log line. Multiple rules
 * for the same item are fine: the brightest wins.
 */
public final class DataItemLights {
	/** Returned by {@link #getLuminance} when no data rule matches the stack. */
	public static final int NONE = -1;

	/**
	 * Exact-item rules, kept as a list because several files may target the same item. Filled by
	 * add and emptied only by clear.
	 */
	private static final Map<Item, List<Rule>> BY_ITEM = new Reference2ObjectOpenHashMap<>();
	/**
	 * Tag rules have no key to look up by, so every lookup scans all of them.
	 */
	private static final List<TagRule> BY_TAG = new ArrayList<>();

	private DataItemLights() {
	}

	/**
	 * Without this, a reload would stack new rules on top of the old ones and duplicate them.
	 */
	static void clear() {
		BY_ITEM.clear();
		BY_TAG.clear();
	}

	/** Whether {@code json} looks like an item-light file rather than some other dataset. */
	static boolean matches(JsonObject json) {
		return json.has("match");
	}

	static void load(Identifier id, JsonObject json) {
		try {
			// If "match" is absent, get returns null and the call throws. The catch below turns
			// that into a warning.
			if (!json.get("match").isJsonObject() || !json.has("luminance")) {
				warn(id, "\"match\" and \"luminance\" are needed");
				return;
			}
			JsonObject match = json.getAsJsonObject("match");

			// "match" must hold nothing but "items". For example, {"items": [...], "nbt": ...} has
			// size 2 and is skipped at info level instead of warned.
			if (!match.has("items") || match.size() != 1) {
				SodiumDynamicLights.LOG.info("Item light \"{}\" skipped: only \"items\" is supported in \"match\"", id);
				return;
			}

			// The rule is built once, so every listed item and tag shares the same instance. A
			// null result means it was already rejected.
			Rule rule = rule(id, json);
			if (rule == null) {
				return;
			}

			JsonElement items = match.get("items");
			if (items.isJsonArray()) {
				for (JsonElement element : items.getAsJsonArray()) {
					// A non-string entry throws here, but entries added before it stay registered.
					add(element.getAsString(), rule);
				}
			} else {
				add(items.getAsString(), rule);
			}
		} catch (RuntimeException e) {
			// Any Gson type or parse error ends only this file, with a single warning.
			warn(id, e.toString());
		}
	}

	private static Rule rule(Identifier id, JsonObject json) {
		// Defaults to false when the key is absent.
		boolean waterSensitive = json.has("water_sensitive") && json.get("water_sensitive").getAsBoolean();
		JsonElement luminance = json.get("luminance");

		if (luminance.isJsonPrimitive() && luminance.getAsJsonPrimitive().isNumber()) {
			// Clamped to 0..15, so 20 becomes 15 and -3 becomes 0.
			return new Rule(Math.max(0, Math.min(15, luminance.getAsInt())), null, false, waterSensitive);
		}

		if (luminance.isJsonObject() && luminance.getAsJsonObject().has("type")) {
			JsonObject object = luminance.getAsJsonObject();
			String type = object.get("type").getAsString();
			// The prefix is optional: "lambdynlights:block" and "block" are treated the same.
			if (type.startsWith("lambdynlights:")) {
				type = type.substring("lambdynlights:".length());
			}

			if (type.equals("block_self")) {
				// The block is resolved later, from the held item itself, at lookup time.
				return new Rule(0, null, true, waterSensitive);
			}
			if (type.equals("block") && object.has("block")) {
				Identifier blockId = Identifier.tryParse(object.get("block").getAsString());
				Block block = blockId == null
						? Blocks.AIR
						: BuiltInRegistries.BLOCK.getOptional(blockId).orElse(Blocks.AIR);
				// An unparsable or unregistered block id ends up as the fallback constant, so the
				// file is dropped here with no warning.
				return block == Blocks.AIR ? null : new Rule(0, block.defaultBlockState(), false, waterSensitive);
			}
		}

		// Reached by non-numeric primitives, objects without "type", unknown types, and "block"
		// without a "block" key.
		warn(id, "unknown \"luminance\"");
		return null;
	}

	private static void add(String name, Rule rule) {
		// "#forge:tools" becomes tag id forge:tools. An unparsable tag id is dropped silently.
		if (name.startsWith("#")) {
			Identifier tagId = Identifier.tryParse(name.substring(1));
			if (tagId != null) {
				BY_TAG.add(new TagRule(TagKey.create(Registries.ITEM, tagId), rule));
			}
			return;
		}

		Identifier itemId = Identifier.tryParse(name);
		if (itemId == null) {
			return;
		}

		// Ids that are not in the item registry are dropped silently.
		BuiltInRegistries.ITEM.getOptional(itemId).ifPresent(item -> BY_ITEM.computeIfAbsent(item, key -> new ArrayList<>(1)).add(rule));
	}

	/**
	 * Luminance for a held stack (water/underwater aware), the brightest of
	 * all matching rules, or {@link #NONE} when nothing matches.
	 */
	static int getLuminance(ItemStack stack, boolean submergedInWater) {
		// Starting at -1 means any match, even one giving 0, lifts the result to at least 0, so
		// callers can tell "matched but dark" from no match.
		int luminance = NONE;

		List<Rule> direct = BY_ITEM.get(stack.getItem());
		if (direct != null) {
			for (Rule rule : direct) {
				luminance = Math.max(luminance, rule.luminance(stack, submergedInWater));
			}
		}

		for (int i = 0; i < BY_TAG.size(); i++) {
			TagRule tag = BY_TAG.get(i);
			if (stack.is(tag.tag())) {
				luminance = Math.max(luminance, tag.rule().luminance(stack, submergedInWater));
			}
		}

		return luminance;
	}

	private static void warn(Identifier id, String why) {
		SodiumDynamicLights.LOG.warn("Failed to load item light \"{}\": {}", id, why);
	}

	/**
	 * Checks run in a fixed order: water first, then self, then mimic, then fixed. The fixed value
	 * is 0 for the block kinds.
	 */
	private record Rule(int fixed, BlockState mimic, boolean self, boolean waterSensitive) {
		int luminance(ItemStack stack, boolean submergedInWater) {
			// Zeroing needs all three conditions: a water-sensitive rule, a submerged holder and
			// the config toggle switched on.
			if (waterSensitive && submergedInWater && SodiumDynamicLights.get().config.getWaterSensitiveCheck().get()) {
				return 0;
			}
			if (self) {
				// Any item that is not a block item gives 0 under block_self.
				return stack.getItem() instanceof BlockItem blockItem ? ItemLightSource.BlockItemLightSource.getLuminance(stack, blockItem.getBlock().defaultBlockState()) : 0;
			}
			if (mimic != null) {
				return ItemLightSource.BlockItemLightSource.getLuminance(stack, mimic);
			}
			return fixed;
		}
	}

	private record TagRule(TagKey<Item> tag, Rule rule) {
	}
}
