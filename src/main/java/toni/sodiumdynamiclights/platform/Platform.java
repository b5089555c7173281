/*
 * Exposes loader-specific queries (loader name, client side, game and config directories, whether
 * a mod is loaded) and keeps one process-wide instance in a nested holder. The loader's setup code
 * must call set before anything calls get, or get returns null.
 */
package toni.sodiumdynamiclights.platform;

import java.nio.file.Path;

/**
 * Loader-agnostic facade over the per-loader code paths.
 *
 * <p>The active implementation is registered through {@link #set(Platform)} and read back
 * through {@link #get()}.
 */
public interface Platform {
    /** @return the name of the active mod loader. */
    String loader();

    /** @return {@code true} when running on a logical client (loader-specific). */
    boolean isClient();

    /** @return the on-disk game directory. */
    Path gameDir();

    /** @return the on-disk config directory. */
    Path configDir();

    /**
     * @param modId the mod id to check
     * @return whether the loader has loaded the given mod id.
     */
    boolean isModLoaded(String modId);

    /**
     * @return the currently active per-loader {@link Platform} instance,
     * or {@code null} if {@link #set(Platform)} was never called.
     */
    public static Platform get() {
            return Holder.current;
        }

        /**
         * Replaces any previously registered instance, and passing null clears it.
         */
        public static void set(Platform p) {
            Holder.current = p;
        }

        /**
         * Holds the active {@link Platform} instance.
         */
        final class Holder {
            /**
             * Volatile, so an instance stored by set on one thread is seen by later get calls on
             * other threads without locking.
             */
            private static volatile Platform current;
            private Holder() {}
        }
}
