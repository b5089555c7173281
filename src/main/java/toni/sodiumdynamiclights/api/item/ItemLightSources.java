/*
 * Reads every dynamiclights/item/*.json resource into DataItemLights on each reload, and answers
 * the luminance of a held stack for callers outside this package.
 */
package toni.sodiumdynamiclights.api.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;

import toni.sodiumdynamiclights.SodiumDynamicLights;

public final class ItemLightSources {
    private ItemLightSources() {
    }

    public static void load(ResourceManager resourceManager) {
        DataItemLights.clear();
        resourceManager.listResources("dynamiclights/item", id -> id.getPath().endsWith(".json")).forEach((id, resource) -> {
            try (InputStreamReader reader = new InputStreamReader(resource.open())) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (DataItemLights.matches(json)) {
                    DataItemLights.load(id, json);
                }
            } catch (IOException | RuntimeException e) {
                SodiumDynamicLights.LOG.warn("Failed to load item light \"{}\": {}", id, e.toString());
            }
        });
    }

    /** @return the brightest matching rule's luminance, or DataItemLights.NONE when none matches */
    public static int getLuminance(ItemStack stack, boolean submergedInWater) {
        return DataItemLights.getLuminance(stack, submergedInWater);
    }
}
