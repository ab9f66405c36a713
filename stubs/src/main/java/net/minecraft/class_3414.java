// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** SoundEvent. */
public record class_3414(class_2960 id) {
}
