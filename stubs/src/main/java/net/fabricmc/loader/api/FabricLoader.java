// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The folder config/ under the working directory. */
    public Path getConfigDir() {
        return Path.of("config");
    }
}
