/*
 * Turns JSON light definitions from resources into luminance rules for entities and evaluates
 * them. A reload clears both tables and parses each .json under dynamiclights/entity. Its
 * match.type names entity types, or entity type tags when prefixed with #, and its luminance
 * becomes a composed Luminance function. getLuminance returns the maximum over the rules for the
 * entity's type and the tag rules whose tag contains that type.
 */
package toni.sodiumdynamiclights.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import toni.sodiumdynamiclights.SodiumDynamicLights;

/**
 * Data driven entity lights, read from {@code dynamiclights/entity} resources.
 */
public final class DataEntityLights {
    /**
     * Keyed by EntityType identity. A type listed in several files keeps one rule per listing, and
     * these are combined by maximum.
     */
    private static final Map<EntityType<?>, List<Luminance>> BY_TYPE = new Reference2ObjectOpenHashMap<>();
    /**
     * Tag rules are tested one by one against each entity, because tag membership is checked at
     * lookup time.
     */
    private static final List<TagRule> BY_TAG = new ArrayList<>();

    private DataEntityLights() {}

    private interface Luminance {
        int of(Entity entity);
    }

    private record TagRule(TagKey<EntityType<?>> tag, Luminance luminance) {}

    /** Thrown for definitions this class deliberately ignores. */
    private static final class Unsupported extends RuntimeException {
        Unsupported(String what) {
            // A null cause with suppression and stack trace capture turned off keeps this cheap to
            // throw; only its message is logged.
            super(what, null, false, false);
        }
    }

    /** Reloads every definition found under {@code dynamiclights/entity}. */
    public static void load(ResourceManager resourceManager) {
        // Clearing first means a reload drops definitions that are gone from the resources instead
        // of piling up duplicates.
        BY_TYPE.clear();
        BY_TAG.clear();

        resourceManager.listResources("dynamiclights/entity",
                        resourceId -> resourceId.getPath().endsWith(".json"))
                .forEach(DataEntityLights::load);
    }

    private static void load(Identifier resourceId, Resource resource) {
        try (InputStreamReader reader = new InputStreamReader(resource.open())) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

            JsonObject match = json.getAsJsonObject("match");
            // match must hold exactly one key, type. Any other condition causes the whole file to
            // be skipped instead of matching more entities than intended.
            if (match == null || !match.has("type") || match.size() != 1) {
                throw new Unsupported("only \"type\" is supported in \"match\"");
            }

            // Luminance is parsed before any type is added, so an unsupported or malformed
            // luminance registers nothing for this file.
            Luminance luminance = luminance(json.get("luminance"));
            JsonElement type = match.get("type");
            if (type.isJsonArray()) {
                // A non-string element throws partway through the loop, which leaves the earlier
                // elements of the array registered.
                for (JsonElement element : type.getAsJsonArray()) {
                    add(element.getAsString(), luminance);
                }
            } else {
                add(type.getAsString(), luminance);
            }
        } catch (Unsupported e) {
            SodiumDynamicLights.LOG.info("Entity light \"{}\" skipped: {}", resourceId, e.getMessage());
        } catch (IOException | RuntimeException e) {
            SodiumDynamicLights.LOG.warn("Failed to load entity light \"{}\": {}", resourceId, e.toString());
        }
    }

    private static Luminance luminance(JsonElement json) {
        // A missing or null luminance yields a constant 0.
        if (json == null || json.isJsonNull()) {
            return entity -> 0;
        }

        if (json.isJsonPrimitive()) {
            // Numbers are clamped to the light range of 0 to 15, so 20 becomes 15 and -3 becomes
            // 0.
            int value = Math.max(0, Math.min(15, json.getAsInt()));
            return entity -> value;
        }

        // An array stands for the brightest of its entries; for example, [3, 12] always gives 12.
        if (json.isJsonArray()) {
            List<Luminance> all = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                all.add(luminance(element));
            }

            return entity -> {
                int max = 0;
                for (Luminance one : all) {
                    max = Math.max(max, one.of(entity));
                }

                return max;
            };
        }

        JsonObject object = json.getAsJsonObject();
        String type = object.get("type").getAsString();
        return switch (type) {
            // Both bare names and names with the lambdynlights namespace are accepted. value
            // parses its nested value field, which may itself be any luminance form.
            case "lambdynlights:value", "value" -> luminance(object.get("value"));
            case "lambdynlights:water_sensitive", "water_sensitive" -> {
                Luminance out = luminance(object.get("out_of_water"));
                Luminance in = luminance(object.get("in_water"));

                yield entity -> entity.isUnderWater() ? in.of(entity) : out.of(entity);
            }
            case "lambdynlights:wet_sensitive", "wet_sensitive" -> {
                Luminance dry = luminance(object.get("dry"));
                Luminance wet = luminance(object.get("wet"));

                // The dry value applies only when the entity is out of water and it is not raining
                // at its block position, so rain alone counts as wet.
                yield entity -> !entity.isInWater() && !entity.level().isRainingAt(entity.blockPosition())
                        ? dry.of(entity)
                        : wet.of(entity);
            }
            default -> throw new Unsupported("luminance type \"" + type + "\" is not supported");
        };
    }

    private static void add(String name, Luminance luminance) {
        // A leading # names a tag, and a tag id that does not parse is dropped without any log.
        if (name.startsWith("#")) {
            Identifier tagId = Identifier.tryParse(name.substring(1));
            if (tagId != null) {
                BY_TAG.add(new TagRule(TagKey.create(Registries.ENTITY_TYPE, tagId), luminance));
            }

            return;
        }

        Identifier typeId = Identifier.tryParse(name);
        if (typeId == null) {
            return;
        }

        // Ids that parse but name no registered entity type are ignored without logging.
        BuiltInRegistries.ENTITY_TYPE.getOptional(typeId).ifPresent(type ->
                BY_TYPE.computeIfAbsent(type, key -> new ArrayList<>(1)).add(luminance));
    }

    public static int getLuminance(Entity entity) {
        // With no definitions loaded, the type lookup and the tag loop are skipped.
        if (BY_TYPE.isEmpty() && BY_TAG.isEmpty()) {
            return 0;
        }

        // Starting from 0 and taking the maximum means a type rule of 7 and a matching tag rule of
        // 12 give 12.
        int luminance = 0;
        List<Luminance> rules = BY_TYPE.get(entity.getType());
        if (rules != null) {
            for (Luminance rule : rules) {
                luminance = Math.max(luminance, rule.of(entity));
            }
        }

        // Every tag rule is checked, so an entity whose type is in several listed tags takes the
        // highest value among them.
        for (int i = 0; i < BY_TAG.size(); i++) {
            TagRule tagRule = BY_TAG.get(i);
            if (BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(entity.getType()).is(tagRule.tag())) {
                luminance = Math.max(luminance, tagRule.luminance().of(entity));
            }
        }

        return luminance;
    }
}
