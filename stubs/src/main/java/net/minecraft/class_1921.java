// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** RenderLayer: the stand-in draws every layer the same way. */
public class class_1921 {
    public static class_1921 method_62277(class_2960 texture) {
        return new class_1921();
    }
}
