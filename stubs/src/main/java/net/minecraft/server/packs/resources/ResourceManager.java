// Stand-in for Minecraft's resource manager: reads assets/<namespace>/<path> under pack folders.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private final Path[] packs;

    /** @param packs folders (or paths in a jar's file system) that hold an assets folder */
    public ResourceManager(Path... packs) {
        this.packs = packs;
    }

    /** Every file under {@code assets/<namespace>/<prefix>/} whose id the filter accepts; later packs win. */
    public Map<Identifier, Resource> listResources(String prefix, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        for (Path pack : packs) {
            Path assets = pack.resolve("assets");
            try (Stream<Path> files = Files.walk(assets)) {
                files.filter(Files::isRegularFile).map(assets::relativize).forEach(file -> {
                    Identifier id = Identifier.tryParse(file.getName(0) + ":"
                            + file.subpath(1, file.getNameCount()).toString().replace('\\', '/'));
                    if (id != null && id.getPath().startsWith(prefix + "/") && filter.test(id)) {
                        found.put(id, new Resource(assets.resolve(file)));
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
