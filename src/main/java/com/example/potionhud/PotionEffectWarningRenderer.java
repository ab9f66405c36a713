/*
 * Each HUD frame, this code picks the watched effect with the shortest positive remaining
 * duration. Once that duration is at or below 300 ticks, it draws a banner centred at the top of
 * the screen, with the effect's icon and a text, and the border and text blink red. SOUND_PLAYED
 * holds the ids of effects whose warning sound has already played, so the sound plays once per
 * effect while the player has it. An id is dropped when the player no longer has that effect, and
 * the whole set is cleared while warnings are disabled.
 */
package com.example.potionhud;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class PotionEffectWarningRenderer {
    /**
     * 15 seconds at 20 ticks per second, so 300 ticks.
     */
    private static final int WARNING_TIME_TICKS = 15 * 20;
    private static final int ICON_SIZE = 20;
    private static final int PADDING_X = 10;
    private static final int PADDING_Y = 7;
    private static final int ICON_TEXT_GAP = 7;
    private static final int RADIUS = 6;

    private static final int COLOR_BG = 0xD9101010;
    private static final int COLOR_BORDER = 0xFFFF3333;
    private static final int COLOR_TEXT = 0xFFFFFFFF;
    private static final int COLOR_TEXT_RED = 0xFFFF4444;

    /**
     * Effects are matched by registry id, looked up through class_7923.field_41174.
     */
    private static final Set<class_2960> WARNING_EFFECTS = Set.of(
            class_2960.method_60656("strength"),
            class_2960.method_60656("speed"),
            class_2960.method_60656("resistance"),
            class_2960.method_60656("fire_resistance")
    );

    /**
     * Static, so it persists across frames; it only ever holds ids from WARNING_EFFECTS, so it has
     * at most four entries.
     */
    private static final Set<class_2960> SOUND_PLAYED = new HashSet<>();

    public static void render(class_332 context, class_310 client) {
        if (client.field_1724 == null) return;

        if (!HudConfig.effectWarningEnabled) {
            // Clearing here means that turning warnings back on lets every sound play again.
            SOUND_PLAYED.clear();
            return;
        }

        class_1293 warningEffect = findWarningEffect(client);
        // Cleanup runs before the null check, so ids of vanished effects are also dropped on
        // frames that draw no banner.
        cleanupPlayedSounds(client);

        if (warningEffect == null) return;

        int remainingTicks = warningEffect.method_5584();
        if (remainingTicks <= 0) return;

        boolean redBlink = isRedBlink(remainingTicks);

        playWarningSoundIfNeeded(client, warningEffect);
        drawWarning(context, client, warningEffect, redBlink);
    }

    private static class_1293 findWarningEffect(class_310 client) {
        class_1293 bestEffect = null;
        // Starting at MAX_VALUE lets the first match win, and the strict < keeps the earlier
        // effect on ties.
        int bestDuration = Integer.MAX_VALUE;

        for (class_1293 effect : client.field_1724.method_6026()) {
            class_2960 id = class_7923.field_41174.method_10221(effect.method_5579().comp_349());

            if (id == null || !WARNING_EFFECTS.contains(id)) {
                continue;
            }

            int duration = effect.method_5584();
            if (duration <= 0) {
                continue;
            }

            if (duration < bestDuration) {
                bestDuration = duration;
                bestEffect = effect;
            }
        }

        if (bestEffect == null) {
            return null;
        }

        // Only the shortest duration needs checking: if it is above the window, every other
        // watched effect is too.
        if (bestDuration > WARNING_TIME_TICKS) {
            return null;
        }

        return bestEffect;
    }

    private static boolean isRedBlink(int remainingTicks) {
        // Ticks elapsed since entering the window, split into 40-tick phases with even phases red.
        // Example: remaining 300 gives elapsed 0 and phase 0, so red; 250 gives 50 and phase 1, so
        // normal; 200 gives 100 and phase 2, so red. A negative elapsed value, meaning the effect
        // is still outside the window, is never red.
        int elapsed = WARNING_TIME_TICKS - remainingTicks;
        if (elapsed < 0) {
            return false;
        }

        int phase = elapsed / 40;
        return phase % 2 == 0;
    }

    private static void playWarningSoundIfNeeded(class_310 client, class_1293 effect) {
        if (!HudConfig.effectWarningSoundEnabled) {
            return;
        }

        class_2960 id = class_7923.field_41174.method_10221(effect.method_5579().comp_349());
        if (id == null) {
            return;
        }

        // Keyed per effect id, so when a different watched effect becomes the shortest, it gets
        // its own sound once.
        if (SOUND_PLAYED.contains(id)) {
            return;
        }

        if (effect.method_5584() <= WARNING_TIME_TICKS) {
            client.field_1724.method_17356(class_3417.field_14622.comp_349(), class_3419.field_15248, 1.0f, 1.0f);
            SOUND_PLAYED.add(id);
        }
    }

    private static void cleanupPlayedSounds(class_310 client) {
        // Если эффект исчез или закончился, убираем его из списка,
        // чтобы при следующей выдаче предупреждение могло прозвучать снова.
        SOUND_PLAYED.removeIf(id -> !hasEffect(client, id));
    }

    /**
     * Linear scan of the active effects, run once per stored id on each frame.
     */
    private static boolean hasEffect(class_310 client, class_2960 targetId) {
        for (class_1293 effect : client.field_1724.method_6026()) {
            class_2960 id = class_7923.field_41174.method_10221(effect.method_5579().comp_349());
            if (targetId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static void drawWarning(
            class_332 context,
            class_310 client,
            class_1293 effect,
            boolean redBlink
    ) {
        class_2561 text = class_2561.method_43470("Эффект кончается!");

        int textWidth = client.field_1772.method_27525(text);
        // Width example: text 80 wide gives 10+20+7+80+10 = 127, and the height is always 7+20+7 =
        // 34.
        int panelWidth = PADDING_X + ICON_SIZE + ICON_TEXT_GAP + textWidth + PADDING_X;
        int panelHeight = PADDING_Y + ICON_SIZE + PADDING_Y;

        int screenWidth = client.method_22683().method_4486();
        // Centred using the width from method_4486; for example, 427 - 127 = 300, halved to 150.
        int x = (screenWidth - panelWidth) / 2;
        int y = 15;

        // Outside the red phase the border is a plain grey.
        int border = redBlink ? COLOR_BORDER : 0xFF555555;

        RenderUtils.drawRoundedPanel(context, x, y, panelWidth, panelHeight, RADIUS, COLOR_BG, border);

        drawEffectIcon(context, client, effect, x + PADDING_X, y + PADDING_Y);

        int textX = x + PADDING_X + ICON_SIZE + ICON_TEXT_GAP;
        // The 5-pixel offset lowers the text inside the 20-pixel icon row.
        int textY = y + PADDING_Y + 5;

        context.method_51439(
                client.field_1772,
                text,
                textX,
                textY,
                redBlink ? COLOR_TEXT_RED : COLOR_TEXT,
                false
        );
    }

    private static void drawEffectIcon(class_332 context, class_310 client, class_1293 effect, int x, int y) {
        try {
            // A null sprite or any exception skips only the icon, so the panel and text are still
            // drawn.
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
}
