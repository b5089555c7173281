// The game's side shared by both example starts: what is registered, the resource pack, and the lights printed.
package example;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import toni.sodiumdynamiclights.api.DataEntityLights;
import toni.sodiumdynamiclights.api.item.ItemLightSources;

/**
 * Everything it registers lives in the example namespace, so the pack's rules must name example:
 * ids and tags to match these objects.
 */
final class Lights {
    private Lights() {
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("example", path);
    }

    /**
     * Registers a new entity type under example:name and makes one entity of it in the given
     * level. Each entity has a type of its own, so a type rule can single it out.
     */
    private static Entity entity(String name, Level level) {
        return new Entity(Registry.register(BuiltInRegistries.ENTITY_TYPE, id(name), new EntityType<>()), level);
    }

    /**
     * Registers the item under example:name and wraps it in a stack for the item luminance
     * queries.
     */
    private static ItemStack stack(String name, Item item) {
        return new ItemStack(Registry.register(BuiltInRegistries.ITEM, id(name), item));
    }

    /** The resource pack this example ships. */
    static ResourceManager pack() throws Exception {
        // Turns the /pack folder on the class path into a file path, so the pack must be a plain
        // directory. Path.of on a jar: URI fails unless a zip file system is already open.
        return new ResourceManager(Path.of(Lights.class.getResource("/pack").toURI()));
    }

    /** Registers a few entities and items (call before the reload), and prints their light after it. */
    static Runnable register() {
        Level level = new Level();
        // The squid's water_sensitive rule is checked against this water block. Later the printer
        // moves the squid to (5, 0, 5), away from it.
        level.setWater(new BlockPos(0, 1, 0));
        Entity blaze = entity("blaze", level);
        Entity glowSquid = entity("glow_squid", level);
        Entity squid = entity("squid", level);
        // Binds only the glow squid's type to #example:glowing, so its light comes from a tag rule
        // and not from a type rule.
        BuiltInRegistries.ENTITY_TYPE.bindTag(TagKey.create(Registries.ENTITY_TYPE, id("glowing")), glowSquid.getType());
        // Registered under example:lantern, the same id the lantern item takes two lines down. The
        // lantern's print is labelled as coming from a block rule.
        Registry.register(BuiltInRegistries.BLOCK, id("lantern"), new Block(15));
        ItemStack torch = stack("torch", new Item());
        ItemStack lantern = stack("lantern", new Item());
        // A BlockItem wrapping a block registered for it. Its print is labelled block_self, unlike
        // the plain lantern item, which is not tied to any block.
        ItemStack glowBlock = stack("glow_block", new BlockItem(Registry.register(BuiltInRegistries.BLOCK, id("glow_block"), new Block(9))));
        // The lambda captures the entities and stacks, so each run queries whatever rules are
        // loaded at that moment. Running it before the reload would show the earlier rules.
        return () -> {
            System.out.println("blaze (type rule): " + DataEntityLights.getLuminance(blaze));
            System.out.println("glow_squid (#example:glowing): " + DataEntityLights.getLuminance(glowSquid));
            System.out.println("squid under water (water_sensitive): " + DataEntityLights.getLuminance(squid));
            // The move lasts, so a second run of the printer would start with the squid already
            // out of the water.
            squid.setPos(new BlockPos(5, 0, 5));
            System.out.println("squid out of water (water_sensitive): " + DataEntityLights.getLuminance(squid));
            // The false argument means the holder is not submerged, so water-sensitive item rules
            // are not darkened in any of these three queries.
            System.out.println("torch (number): " + ItemLightSources.getLuminance(torch, false));
            System.out.println("lantern (block): " + ItemLightSources.getLuminance(lantern, false));
            System.out.println("glow_block (block_self): " + ItemLightSources.getLuminance(glowBlock, false));
        };
    }
}
