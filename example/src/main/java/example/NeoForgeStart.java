// Example start on the NeoForge stand-in: constructs the client @Mod classes, then reloads resources.
package example;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class NeoForgeStart {
    private NeoForgeStart() {
    }

    public static void main(String[] args) throws Exception {
        Runnable print = Lights.register();
        ModLoader.load(Dist.CLIENT);
        ModLoader.reload(Lights.pack());
        print.run();
    }
}
