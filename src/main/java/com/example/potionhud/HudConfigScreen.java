/*
 * Builds a settings panel with one slider and three buttons, all placed relative to the screen
 * centre, that edit the static fields of HudConfig directly. Each toggle flips its flag, rebuilds
 * its own label from the new value and saves at once, so the stored file follows every click. The
 * slider writes a clamped opacity on each value change and also saves. The Back button and
 * method_25419 both save and then hand parent to method_1507, so the screen that opened this one
 * comes back.
 */
package com.example.potionhud;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HudConfigScreen extends class_437 {
    /**
     * Screen to return to on leaving; HudEditScreen passes itself here when it opens this screen.
     */
    private final class_437 parent;

    private OpacitySlider opacitySlider;
    private class_4185 warningButton;
    private class_4185 soundButton;

    public HudConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Настройки Potion HUD"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;

        // Layout follows from half the height: with a height of 240 the centre is 120, so the
        // slider sits at y 110, the toggles at 140 and 165, Back at 200, and the labels drawn in
        // render at 55 and 85.
        opacitySlider = new OpacitySlider(centerX - 100, this.field_22790 / 2 - 10, 200, 20);
        this.method_37063(opacitySlider);

        // The label is rebuilt after the flip by the same helper that made the first label, so it
        // always shows the new state.
        warningButton = class_4185.method_46430(getWarningButtonText(), button -> {
                    HudConfig.effectWarningEnabled = !HudConfig.effectWarningEnabled;
                    button.method_25355(getWarningButtonText());
                    HudConfig.save();
                })
                .method_46434(centerX - 100, this.field_22790 / 2 + 20, 200, 20)
                .method_46431();
        this.method_37063(warningButton);

        soundButton = class_4185.method_46430(getSoundButtonText(), button -> {
                    HudConfig.effectWarningSoundEnabled = !HudConfig.effectWarningSoundEnabled;
                    button.method_25355(getSoundButtonText());
                    HudConfig.save();
                })
                .method_46434(centerX - 100, this.field_22790 / 2 + 45, 200, 20)
                .method_46431();
        this.method_37063(soundButton);

        // Saves before returning, the same path that method_25419 takes.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Назад"), button -> {
                    HudConfig.save();
                    this.field_22787.method_1507(parent);
                })
                .method_46434(centerX - 50, this.field_22790 / 2 + 80, 100, 20)
                .method_46431());
    }

    private class_2561 getWarningButtonText() {
        return class_2561.method_43470("Уведомление: " + (HudConfig.effectWarningEnabled ? "ВКЛ" : "ВЫКЛ"));
    }

    private class_2561 getSoundButtonText() {
        return class_2561.method_43470("Звук: " + (HudConfig.effectWarningSoundEnabled ? "ВКЛ" : "ВЫКЛ"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render darkens the world behind the screen, so it goes first and the labels
        // are drawn over it.
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Настройки Potion HUD"),
                centerX,
                this.field_22790 / 2 - 65,
                0xFFFFFFFF
        );

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Прозрачность панели"),
                centerX,
                this.field_22790 / 2 - 35,
                0xFFEFEFEF
        );
    }

    @Override
    public void method_25419() {
        HudConfig.save();
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * The slider value field_22753 is read back as the opacity; the constructor seeds it from
     * HudConfig.opacity and calls method_25346 so the label shows a percentage before the first
     * drag.
     */
    private static class OpacitySlider extends class_357 {
        public OpacitySlider(int x, int y, int width, int height) {
            super(x, y, width, height, class_2561.method_43470("Прозрачность"), HudConfig.opacity);
            method_25346();
        }

        @Override
        protected void method_25346() {
            // The label reads the stored opacity, not the raw slider value. For example, 0.456
            // rounds from 45.6 to "46%".
            int percent = Math.round(HudConfig.opacity * 100.0f);
            this.method_25355(class_2561.method_43470("Прозрачность: " + percent + "%"));
        }

        @Override
        protected void method_25344() {
            // Clamping happens before storing and the label refresh comes after it, so if
            // clampOpacity changes the value, the label shows the clamped number while the knob
            // stays where it was dragged.
            HudConfig.opacity = HudConfig.clampOpacity((float) this.field_22753);
            HudConfig.save();
            method_25346();
        }
    }
}
