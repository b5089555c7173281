// Stand-in for Minecraft's registry holder: answers tag membership of one registered value.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

@FunctionalInterface
public interface Holder<T> {
    boolean is(TagKey<T> tag);
}
