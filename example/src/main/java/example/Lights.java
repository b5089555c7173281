// The game's side shared by both example starts: what is registered, the resource pack, and the lights printed.
package example;

import java.net.URISyntaxException;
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

final class Lights {
    static final Level LEVEL = new Level();
    static final EntityType<Entity> BLAZE = entity("blaze");
    static final EntityType<Entity> GLOW_SQUID = entity("glow_squid");
    static final EntityType<Entity> SQUID = entity("squid");
    static final Item TORCH = item("torch", new Item());
    static final Item LANTERN = item("lantern", new Item());
    static final Item GLOW_BLOCK = item("glow_block", new BlockItem(Registry.register(BuiltInRegistries.BLOCK, id("glow_block"), new Block(9))));

    static {
        Registry.register(BuiltInRegistries.BLOCK, id("lantern"), new Block(15));
        BuiltInRegistries.ENTITY_TYPE.bindTag(TagKey.create(Registries.ENTITY_TYPE, id("glowing")), GLOW_SQUID);
        LEVEL.setWater(new BlockPos(0, 1, 0));
    }

    private Lights() {
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("example", path);
    }

    private static EntityType<Entity> entity(String name) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id(name), new EntityType<>());
    }

    private static Item item(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, id(name), item);
    }

    /** The resource pack this example ships. */
    static ResourceManager pack() throws URISyntaxException {
        return new ResourceManager(Path.of(Lights.class.getResource("/pack").toURI()));
    }

    static void print() {
        Entity squid = new Entity(SQUID, LEVEL);
        System.out.println("blaze (type rule): " + DataEntityLights.getLuminance(new Entity(BLAZE, LEVEL)));
        System.out.println("glow_squid (#example:glowing): " + DataEntityLights.getLuminance(new Entity(GLOW_SQUID, LEVEL)));
        System.out.println("squid under water (water_sensitive): " + DataEntityLights.getLuminance(squid));
        squid.setPos(new BlockPos(5, 0, 5));
        System.out.println("squid out of water (water_sensitive): " + DataEntityLights.getLuminance(squid));
        System.out.println("torch (number): " + ItemLightSources.getLuminance(new ItemStack(TORCH), false));
        System.out.println("lantern (block): " + ItemLightSources.getLuminance(new ItemStack(LANTERN), false));
        System.out.println("glow_block (block_self): " + ItemLightSources.getLuminance(new ItemStack(GLOW_BLOCK), false));
    }
}
