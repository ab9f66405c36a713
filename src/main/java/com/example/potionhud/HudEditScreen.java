/*
 * Lets the player move and scale the potion panel with the mouse. Each frame it draws the panel
 * through PotionHudRenderer in edit mode, which refreshes the static last* sizes and handle
 * rectangle that this class reads for hit-testing, clamping and scaling, so input always uses the
 * geometry of the latest frame. A left press on the handle starts resizing, and a press anywhere
 * else on the panel starts dragging. method_25403 updates HudConfig.x/y or scale live, and the
 * release saves. The settings button opens HudConfigScreen with this screen as its parent.
 */
package com.example.potionhud;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HudEditScreen extends class_437 {
    /**
     * Set on a left press and cleared together on release; at most one is true, because the handle
     * test returns before the panel test.
     */
    private boolean dragging = false;
    private boolean resizing = false;
    /**
     * Distance from the panel's top-left corner to the cursor at the moment of the press, so the
     * panel keeps its grip point instead of jumping to the cursor.
     */
    private double dragOffsetX;
    private double dragOffsetY;

    private class_4185 settingsButton;

    protected HudEditScreen() {
        super(class_2561.method_43471("gui.potionhud.edit_title"));
    }

    @Override
    protected void method_25426() {
        this.settingsButton = class_4185.method_46430(class_2561.method_43470("Настройки"), button -> {
                    class_310.method_1551().method_1507(new HudConfigScreen(this));
                })
                .method_46434(10, 10, 100, 20)
                .method_46431();

        this.method_37063(this.settingsButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Translucent black overlay (alpha 0x66) drawn before the panel, so the panel itself stays
        // undimmed on top.
        context.method_25294(0, 0, field_22789, field_22790, 0x66000000);
        // Edit mode draws even without a player or effects, and it records the handle rectangle
        // that isInHandle reads.
        PotionHudRenderer.render(context, class_310.method_1551(), true);

        context.method_27534(
                this.field_22793,
                class_2561.method_43471("gui.potionhud.edit_hint"),
                field_22789 / 2,
                field_22790 - 20,
                0xFFFFFFFF
        );
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // The handle lies inside the panel's bottom-right corner, so it must be tested first;
            // otherwise a press on it would start a drag.
            if (isInHandle(mouseX, mouseY)) {
                resizing = true;
                return true;
            }

            if (isInPanel(mouseX, mouseY)) {
                dragging = true;
                // Example: panel at x 50 and a click at 80 give an offset of 30, so moving the
                // cursor to 200 puts the panel at 170.
                dragOffsetX = mouseX - HudConfig.x;
                dragOffsetY = mouseY - HudConfig.y;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging) {
            float newX = (float) (mouseX - dragOffsetX);
            float newY = (float) (mouseY - dragOffsetY);

            // The clamp keeps the whole panel on screen. Example: with a width of 320 and a panel
            // of 160, maxX is 160, so newX 200 becomes 160 and newX -5 becomes 0. A panel wider
            // than the screen gets maxX 0 and is pinned to the left edge.
            float maxX = Math.max(0, field_22789 - PotionHudRenderer.lastPanelWidth);
            float maxY = Math.max(0, field_22790 - PotionHudRenderer.lastPanelHeight);

            HudConfig.x = Math.max(0, Math.min(newX, maxX));
            HudConfig.y = Math.max(0, Math.min(newY, maxY));
            return true;
        }

        if (resizing) {
            float relX = (float) (mouseX - HudConfig.x);
            float relY = (float) (mouseY - HudConfig.y);

            // The scale is the cursor's distance from the top-left corner divided by the unscaled
            // size, and the larger ratio wins so the panel reaches the cursor on both axes.
            // Example: a 130x38 panel with the cursor 195 right and 19 down gives 1.5 against 0.5,
            // so 1.5 is passed to clampScale. The floor of 1 avoids dividing by zero before any
            // frame has set the sizes.
            float baseWidth = Math.max(1.0f, PotionHudRenderer.lastLogicalWidth);
            float baseHeight = Math.max(1.0f, PotionHudRenderer.lastLogicalHeight);

            float newScale = Math.max(relX / baseWidth, relY / baseHeight);
            HudConfig.scale = HudConfig.clampScale(newScale);
            return true;
        }

        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Saves only when a drag or resize actually happened, so plain clicks write nothing.
        if (dragging || resizing) {
            dragging = false;
            resizing = false;
            HudConfig.save();
            return true;
        }

        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (PotionHudClient.TOGGLE_EDIT_MODE_KEY.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        HudConfig.save();
        // Passes null rather than a parent, unlike HudConfigScreen, which returns to the screen
        // that opened it.
        class_310.method_1551().method_1507(null);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Inclusive bounds in screen coordinates, using the scaled panel size from the last render.
     */
    private boolean isInPanel(double mouseX, double mouseY) {
        return mouseX >= HudConfig.x
                && mouseX <= HudConfig.x + PotionHudRenderer.lastPanelWidth
                && mouseY >= HudConfig.y
                && mouseY <= HudConfig.y + PotionHudRenderer.lastPanelHeight;
    }

    /**
     * The renderer sets the handle fields only in edit mode; until then they are all zero, and
     * only the point (0,0) matches.
     */
    private boolean isInHandle(double mouseX, double mouseY) {
        return mouseX >= PotionHudRenderer.lastHandleX
                && mouseX <= PotionHudRenderer.lastHandleX + PotionHudRenderer.lastHandleSize
                && mouseY >= PotionHudRenderer.lastHandleY
                && mouseY <= PotionHudRenderer.lastHandleY + PotionHudRenderer.lastHandleSize;
    }
}
