// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.function.Function;

/** DrawContext: draws onto a BufferedImage. */
public class class_332 {
    private final Graphics2D graphics;
    private final class_4587 matrices;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
        matrices = new class_4587(graphics);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Each character gets its own 6 px cell, so the drawn width is what TextRenderer reports. */
    public int method_51439(class_327 font, class_2561 text, int x, int y, int argb, boolean shadow) {
        String string = text.getString();
        for (int i = 0; i < string.length(); i++) {
            String character = string.substring(i, i + 1);
            int cellX = x + i * class_327.ADVANCE;
            if (shadow) {
                graphics.setColor(new Color(0xFF3F3F3F, true));
                graphics.drawString(character, cellX + 1, y + 8);
            }
            graphics.setColor(new Color(argb, true));
            graphics.drawString(character, cellX, y + 7);
        }
        return x + font.method_27525(text);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int argb) {
        method_51439(font, text, centerX - font.method_27525(text) / 2, y, argb, true);
    }

    /** The icon is a blank placeholder square. */
    public void method_52709(Function<class_2960, class_1921> layer, class_1058 sprite, int x, int y, int width, int height) {
        // This stub ignores the layer function and the sprite; Minecraft instead draws the
        // sprite's texture through that layer.
        method_25294(x, y, x + width, y + height, 0xFFB0B0B0);
    }
}
