// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** SliderWidget: the cursor's x across its width sets the value in 0..1. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void mouse(double mouseX, boolean pressed) {
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - x) / width));
        method_25344();
        method_25346();
    }
}
