// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

/** MatrixStack, kept as the transform of the frame's Graphics2D. */
public class class_4587 {
    private final Graphics2D graphics;
    private final Deque<AffineTransform> saved = new ArrayDeque<>();

    public class_4587(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void method_22903() {
        saved.push(graphics.getTransform());
    }

    public void method_46416(float x, float y, float z) {
        graphics.translate(x, y);
    }

    public void method_22905(float x, float y, float z) {
        graphics.scale(x, y);
    }

    public void method_22909() {
        graphics.setTransform(saved.pop());
    }
}
