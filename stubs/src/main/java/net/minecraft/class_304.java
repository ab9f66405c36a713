// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** KeyBinding: presses queue up until wasPressed takes them one at a time. */
public class class_304 {
    private final int code;
    private int queuedPresses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (queuedPresses == 0) {
            return false;
        }
        queuedPresses--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }

    public void press() {
        queuedPresses++;
    }
}
