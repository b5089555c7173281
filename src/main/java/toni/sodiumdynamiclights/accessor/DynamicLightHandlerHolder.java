/*
 * Attaches extra state to entity and block entity types: a light handler for each type, a setting
 * flag and a display name. The cast helpers only check against the raw interface at runtime. They
 * throw ClassCastException when the type object does not implement it, and the generic parameter
 * is not verified.
 */
package toni.sodiumdynamiclights.accessor;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import toni.sodiumdynamiclights.api.DynamicLightHandler;

@ApiStatus.Internal
@ApiStatus.NonExtendable
public interface DynamicLightHandlerHolder<T> {
	@Nullable
	DynamicLightHandler<T> sodium_dynamic_lights$getDynamicLightHandler();

	void sodium_dynamic_lights$setDynamicLightHandler(DynamicLightHandler<T> handler);

	boolean sodium_dynamic_lights$getSetting();

	Component sodium_dynamic_lights$getName();

	@SuppressWarnings("unchecked")
	static <T extends Entity> DynamicLightHandlerHolder<T> cast(EntityType<T> entityType) {
		return (DynamicLightHandlerHolder<T>) entityType;
	}

	@SuppressWarnings("unchecked")
	static <T extends BlockEntity> DynamicLightHandlerHolder<T> cast(BlockEntityType<T> blockEntityType) {
		return (DynamicLightHandlerHolder<T>) blockEntityType;
	}
}
