// Stand-in for NeoForge's paths; the game dir comes from -Dneoforge.gameDir.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    public Path get() {
        Path game = Path.of(System.getProperty("neoforge.gameDir", ".")).toAbsolutePath();
        return this == GAMEDIR ? game : game.resolve("config");
    }
}
