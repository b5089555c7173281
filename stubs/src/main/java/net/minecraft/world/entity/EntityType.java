// Stand-in for a Minecraft entity type.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
