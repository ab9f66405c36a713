// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** Window, in scaled pixels. */
public class class_1041 {
    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
