// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** Sprite: an effect icon, drawn as a blank placeholder. */
public class class_1058 {
}
