package com.example.potionhud;

import net.minecraft.class_332;

/**
 * Panel shapes drawn from single-pixel rows of fill, the only primitive they need.
 */
public class RenderUtils {
    public static void drawRoundedPanel(
            class_332 context,
            int x,
            int y,
            int width,
            int height,
            int radius,
            int backgroundColor,
            int borderColor
    ) {
        int r = Math.min(radius, Math.min(width, height) / 2);

        for (int row = 0; row < height; row++) {
            int inset = cornerInset(row, height, r);
            int left = x + inset;
            int right = x + width - inset;

            if (row == 0 || row == height - 1) {
                context.method_25294(left, y + row, right, y + row + 1, borderColor);
                continue;
            }

            // The border reaches out to the inset of the neighbouring row nearer the edge, so the
            // steep part of an arc stays joined. Background and border never overlap, since their
            // alphas would stack.
            int outer = Math.max(cornerInset(row - 1, height, r), cornerInset(row + 1, height, r));
            int border = Math.max(1, outer - inset);

            context.method_25294(left, y + row, left + border, y + row + 1, borderColor);
            context.method_25294(left + border, y + row, right - border, y + row + 1, backgroundColor);
            context.method_25294(right - border, y + row, right, y + row + 1, borderColor);
        }
    }

    /**
     * A grip of diagonal steps that grows towards the bottom-right corner of the size x size square.
     */
    public static void drawResizeHandle(class_332 context, int x, int y, int size, int color) {
        for (int row = 0; row < size; row++) {
            context.method_25294(x + size - row - 1, y + row, x + size, y + row + 1, color);
        }
    }

    /**
     * How far a row starts in from the side: the corner arc's gap in the top and bottom radius rows,
     * measured at the pixel's centre. Example: radius 6 gives 4, 2, 1, 1, 0, 0.
     */
    private static int cornerInset(int row, int height, int radius) {
        int fromEdge = Math.min(row, height - 1 - row);
        if (fromEdge >= radius) {
            return 0;
        }
        double dy = radius - fromEdge - 0.5;
        return radius - (int) Math.round(Math.sqrt(radius * radius - dy * dy));
    }
}
