// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** Identifier. */
public record class_2960(String namespace, String path) {
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
