// Stand-in for a Minecraft registry: values by id, and the values bound to each tag.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        return value;
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Holder<T> wrapAsHolder(T value) {
        return tag -> tags.getOrDefault(tag, Set.of()).contains(value);
    }

    /** Host side: adds a value to a tag, as tag data would. */
    public void bindTag(TagKey<T> tag, T value) {
        tags.computeIfAbsent(tag, key -> new HashSet<>()).add(value);
    }
}
