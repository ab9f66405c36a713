// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** InputUtil. */
public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
