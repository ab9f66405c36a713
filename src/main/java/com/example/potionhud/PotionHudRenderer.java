/*
 * Draws a panel listing every active effect at HudConfig.x/y, scaled by HudConfig.scale, with each
 * row showing an icon, the name and a right-aligned duration. The layout is computed in unscaled
 * units; the pose is then translated and scaled, so all drawing uses those logical coordinates.
 * Each call publishes the sizes into the static last* fields, which HudEditScreen reads for
 * hit-testing, drag clamping and resizing. In edit mode the panel is drawn even without a player
 * or effects, shows a placeholder row, and adds a resize handle whose screen position is also
 * published.
 */
package com.example.potionhud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class PotionHudRenderer {
    private static final int PADDING = 6;
    private static final int ICON_SIZE = 18;
    private static final int ROW_HEIGHT = 20;
    private static final int HEADER_HEIGHT = 12;
    private static final int MIN_WIDTH = 130;
    private static final int RADIUS = 6;
    private static final int HANDLE_SIZE = 10;

    /**
     * Colours without alpha; the alpha from HudConfig.getAlpha is OR-ed in at draw time.
     */
    private static final int COLOR_BG = 0x101010;
    private static final int COLOR_BORDER = 0x3A3A3A;
    private static final int COLOR_TEXT = 0xFFEFEFEF;
    private static final int COLOR_TEXT_DIM = 0xFFA0A0A0;
    private static final int COLOR_HANDLE = 0xFFCCCCCC;

    /**
     * Values in screen units except the logical sizes; they are overwritten on each render, so
     * they describe the most recent frame.
     */
    public static float lastPanelWidth = 0.0f;
    public static float lastPanelHeight = 0.0f;
    public static float lastLogicalWidth = 0.0f;
    public static float lastLogicalHeight = 0.0f;
    public static float lastHandleX = 0.0f;
    public static float lastHandleY = 0.0f;
    public static float lastHandleSize = 0.0f;

    public static void render(class_332 context, class_310 client, boolean editMode) {
        if (client.field_1724 == null && !editMode) {
            return;
        }

        List<class_1293> effects = new ArrayList<>();
        if (client.field_1724 != null) {
            effects.addAll(client.field_1724.method_6026());
        }

        // Zeroes the panel size so no stale bounds remain; the logical sizes and the handle fields
        // keep their old values.
        if (effects.isEmpty() && !editMode) {
            lastPanelWidth = 0.0f;
            lastPanelHeight = 0.0f;
            return;
        }

        class_327 font = client.field_1772;

        // MIN_WIDTH is a floor that the widest row can raise. Example: a name 70 wide and a
        // duration 24 wide give 6+18+6+70+10+24+6 = 160, so the width becomes 160.
        int logicalWidth = MIN_WIDTH;
        for (class_1293 effect : effects) {
            int textWidth = font.method_27525(effectName(effect));
            int durationWidth = font.method_27525(durationText(effect));

            int width = PADDING + ICON_SIZE + 6 + textWidth + 10 + durationWidth + PADDING;
            logicalWidth = Math.max(logicalWidth, width);
        }

        // An empty list in edit mode still reserves one row for the placeholder. Example: three
        // effects give 6+12+6+60 = 84.
        int rowCount = effects.isEmpty() ? 1 : effects.size();
        int logicalHeight = PADDING + HEADER_HEIGHT + 6 + rowCount * ROW_HEIGHT;

        float scale = HudConfig.scale;

        lastLogicalWidth = logicalWidth;
        lastLogicalHeight = logicalHeight;
        lastPanelWidth = logicalWidth * scale;
        lastPanelHeight = logicalHeight * scale;

        // Every early return comes before this push, so each push is matched by the pop at the
        // end.
        context.method_51448().method_22903();
        context.method_51448().method_46416(HudConfig.x, HudConfig.y, 0.0f);
        context.method_51448().method_22905(scale, scale, 1.0f);

        int alpha = HudConfig.getAlpha();
        // Example: alpha 0x80 gives a background of 0x80101010.
        int backgroundColor = (alpha << 24) | (COLOR_BG & 0x00FFFFFF);
        int borderColor = (alpha << 24) | (COLOR_BORDER & 0x00FFFFFF);

        RenderUtils.drawRoundedPanel(
                context,
                0,
                0,
                logicalWidth,
                logicalHeight,
                RADIUS,
                backgroundColor,
                borderColor
        );

        context.method_51439(font, class_2561.method_43470("Эффекты"), PADDING, 5, COLOR_TEXT_DIM, false);

        int rowY = PADDING + HEADER_HEIGHT;

        if (effects.isEmpty()) {
            context.method_51439(font, class_2561.method_43471("gui.potionhud.empty"), PADDING, rowY + 2, COLOR_TEXT_DIM, false);
        } else {
            for (class_1293 effect : effects) {
                drawEffectIcon(context, client, effect, PADDING, rowY);

                int textX = PADDING + ICON_SIZE + 6;
                context.method_51439(font, effectName(effect), textX, rowY + 5, COLOR_TEXT, false);

                class_2561 duration = durationText(effect);
                int durationWidth = font.method_27525(duration);
                // Right-aligns the duration so it ends PADDING units from the right edge, whatever
                // the width of the name.
                int durationX = logicalWidth - PADDING - durationWidth;

                context.method_51439(font, duration, durationX, rowY + 5, COLOR_TEXT_DIM, false);

                rowY += ROW_HEIGHT;
            }
        }

        if (editMode) {
            // The handle sits 2 units inside the bottom-right corner. Example: width 160, scale
            // 1.5 and x 50 give hx 148, lastHandleX 50 + 222 = 272 and lastHandleSize 15.
            int hx = logicalWidth - HANDLE_SIZE - 2;
            int hy = logicalHeight - HANDLE_SIZE - 2;

            RenderUtils.drawResizeHandle(context, hx, hy, HANDLE_SIZE, COLOR_HANDLE);

            lastHandleX = HudConfig.x + hx * scale;
            lastHandleY = HudConfig.y + hy * scale;
            lastHandleSize = HANDLE_SIZE * scale;
        }

        context.method_51448().method_22909();
    }

    private static void drawEffectIcon(class_332 context, class_310 client, class_1293 effect, int x, int y) {
        try {
            var sprite = client.method_18505().method_18663(effect.method_5579());
            if (sprite == null) {
                return;
            }

            context.method_52709(
                    class_1921::method_62277,
                    sprite,
                    x,
                    y,
                    ICON_SIZE,
                    ICON_SIZE
            );
        } catch (Exception ignored) {
        }
    }

    private static class_2561 effectName(class_1293 effect) {
        return effect.method_5579().comp_349().method_5560();
    }

    private static class_2561 durationText(class_1293 effect) {
        // When method_48559 is true, the row shows ∞ instead of a time.
        if (effect.method_48559()) {
            return class_2561.method_43470("∞");
        }

        // Partial seconds are dropped. Example: 1250 ticks give 62 seconds, shown as "1:02".
        int totalSeconds = effect.method_5584() / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        return class_2561.method_43470(String.format("%d:%02d", minutes, seconds));
    }
}
