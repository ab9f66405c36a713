// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** MinecraftClient: one client, in a world from the start, with a 427 x 240 scaled window. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724 = new class_746();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_4074 method_18505() {
        return new class_4074();
    }
}
