// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** SoundCategory. */
public enum class_3419 {
    field_15248
}
