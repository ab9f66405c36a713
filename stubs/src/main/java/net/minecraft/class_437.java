// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Screen: holds its widgets and hands them the left mouse button. */
public class class_437 {
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();

    /**
     * The title is ignored here, while Minecraft's Screen stores it.
     */
    public class_437(class_2561 title) {
    }

    /** What setScreen does for the screen it opens. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Darkens the world behind the screen first, as the game does, then draws the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
        for (class_339 widget : widgets) {
            widget.render(context, field_22793);
        }
    }

    public boolean method_25402(double x, double y, int button) {
        return mouse(x, y, button, true);
    }

    /**
     * Drags go to the widget under the pointer, while Minecraft's Screen sends them to its focused
     * widget.
     */
    public boolean method_25403(double x, double y, int button, double deltaX, double deltaY) {
        return mouse(x, y, button, false);
    }

    public boolean method_25406(double x, double y, int button) {
        return button == 0 && widgetAt(x, y) != null;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen without the check Minecraft's Screen makes on whether it may
        // close on Escape.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    private boolean mouse(double x, double y, int button, boolean pressed) {
        class_339 widget = button == 0 ? widgetAt(x, y) : null;
        if (widget == null) {
            return false;
        }
        widget.mouse(x, pressed);
        return true;
    }

    private class_339 widgetAt(double x, double y) {
        for (class_339 widget : widgets) {
            if (widget.contains(x, y)) {
                return widget;
            }
        }
        return null;
    }
}
