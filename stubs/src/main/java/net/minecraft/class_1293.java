// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** StatusEffectInstance: duration in ticks, -1 when infinite. */
public class class_1293 {
    private final class_6880<class_1291> type;
    int duration;

    public class_1293(class_6880<class_1291> type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public boolean method_48559() {
        return duration == -1;
    }
}
