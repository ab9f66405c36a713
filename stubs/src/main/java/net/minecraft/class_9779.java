// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** RenderTickCounter: only passed to the HUD callbacks. */
public class class_9779 {
}
