/*
 * Lets callers schedule a chunk rebuild on the level renderer, with an optional importance flag.
 */
package toni.sodiumdynamiclights.accessor;

public interface WorldRendererAccessor {
	void sodium_dynamic_lights$scheduleChunkRebuild(int x, int y, int z, boolean important);
}
