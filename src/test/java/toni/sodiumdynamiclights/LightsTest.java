/*
 * Checks the entity and item luminance rules in the test /pack against one shared level, two
 * entities and two item stacks, all registered in the test namespace. The static fields and the
 * static block register everything before start runs, because start reloads the pack, whose rules
 * name these ids and tags. start points the Fabric game folder at a temporary directory and runs
 * the Fabric client entry so settings load there. It then reloads from the same pack StartTest
 * uses. Rain and WATER_SENSITIVE_CHECK are shared, so the tests set them back after changing them.
 */
package toni.sodiumdynamiclights;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import toni.sodiumdynamiclights.api.DataEntityLights;
import toni.sodiumdynamiclights.api.item.DataItemLights;
import toni.sodiumdynamiclights.api.item.ItemLightSources;
import toni.sodiumdynamiclights.platform.fabric.FabricClientEntry;

class LightsTest {
    static final Level LEVEL = new Level();
    /**
     * StartTest also uses LAMP, expecting 15 from it after either loader's reload.
     */
    static final Entity LAMP = new Entity(Registry.register(BuiltInRegistries.ENTITY_TYPE, id("lamp"), new EntityType<>()), LEVEL);
    static final Entity FISH = new Entity(Registry.register(BuiltInRegistries.ENTITY_TYPE, id("fish"), new EntityType<>()), LEVEL);
    static final ItemStack TORCH = new ItemStack(Registry.register(BuiltInRegistries.ITEM, id("torch"), new Item()));
    static final ItemStack CANDLE = new ItemStack(Registry.register(BuiltInRegistries.ITEM, id("candle"), new Item()));

    static {
        // Registered in the static block, so the block exists before start reloads the pack.
        Registry.register(BuiltInRegistries.BLOCK, id("lamp"), new Block(13));
        BuiltInRegistries.ENTITY_TYPE.bindTag(TagKey.create(Registries.ENTITY_TYPE, id("bright")), LAMP.getType());
        // Only CANDLE is in #test:lights, so its light comes from a tag rule, while TORCH is
        // matched by its item.
        BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, id("lights")), CANDLE.getItem());
    }

    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("test", path);
    }

    @BeforeAll
    static void start(@TempDir Path game) throws Exception {
        // Must be set before the client entry runs, because the config folder is resolved from the
        // game folder when the settings load.
        System.setProperty("fabric.gameDir", game.toString());
        new FabricClientEntry().onInitializeClient();
        SodiumDynamicLights.reloadResources(StartTest.pack());
    }

    @Test
    void entityRulesTakeTheBrightestClampedMatchAndSkipOtherConditions() {
        // lamp: type rule 7, tag rule 20 clamped to 15; the file that also matches on nbt is skipped.
        assertEquals(15, DataEntityLights.getLuminance(LAMP));
        // A fresh type that no rule names gives 0, while an item that no rule names gives
        // DataItemLights.NONE.
        assertEquals(0, DataEntityLights.getLuminance(new Entity(new EntityType<>(), LEVEL)));
    }

    @Test
    void wetAndWaterSensitiveEntities() {
        FISH.setPos(new BlockPos(0, 10, 0));
        // At (0, 10, 0), with no rain and no water, the fish gives 6. Rain lowers it to 4, water
        // at its own block also gives 4, and water at (0, 11, 0) gives 2.
        assertEquals(6, DataEntityLights.getLuminance(FISH));
        LEVEL.setRaining(true);
        assertEquals(4, DataEntityLights.getLuminance(FISH));
        // Rain is switched off before the water checks so the two cases are measured apart.
        LEVEL.setRaining(false);
        LEVEL.setWater(new BlockPos(0, 10, 0));
        assertEquals(4, DataEntityLights.getLuminance(FISH));
        LEVEL.setWater(new BlockPos(0, 11, 0));
        assertEquals(2, DataEntityLights.getLuminance(FISH));
    }

    @Test
    void itemRulesMatchItemsAndTagsAndGoDarkUnderWaterWhenChecked() {
        assertEquals(13, ItemLightSources.getLuminance(TORCH, false));
        assertEquals(13, ItemLightSources.getLuminance(CANDLE, false));
        // A stack of an unregistered item matches no rule, so the result is NONE rather than 0.
        assertEquals(DataItemLights.NONE, ItemLightSources.getLuminance(new ItemStack(new Item()), false));
        // Submerged, CANDLE's water-sensitive rule drops from 13 to 0.
        assertEquals(0, ItemLightSources.getLuminance(CANDLE, true));
        // Under water the torch's block rule goes dark and its number rule, not water sensitive, stays.
        assertEquals(3, ItemLightSources.getLuminance(TORCH, true));
        // With the check off, water no longer darkens the torch's block rule, so the brightest
        // match, 13, wins again. The check is switched back on for the other tests.
        DynamicLightsConfig.WATER_SENSITIVE_CHECK.set(false);
        assertEquals(13, ItemLightSources.getLuminance(TORCH, true));
        DynamicLightsConfig.WATER_SENSITIVE_CHECK.set(true);
    }
}
