// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
