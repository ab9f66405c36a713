// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** RegistryEntry. */
public record class_6880<T>(T comp_349) {
}
