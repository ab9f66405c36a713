// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** ClickableWidget: a labelled rectangle. */
public abstract class class_339 {
    final int x;
    final int y;
    final int width;
    final int height;
    private class_2561 message;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** The left button at mouseX: pressed, or dragged while held. */
    abstract void mouse(double mouseX, boolean pressed);

    void render(class_332 context, class_327 font) {
        context.method_25294(x, y, x + width, y + height, 0xFF6F6F6F);
        context.method_27534(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
