/*
 * Client entry point for Fabric. It loads HudConfig before any event is hooked, so the stored
 * position, scale and opacity exist before the first frame. It registers a Right Shift key binding
 * and adds an end-of-tick handler: the key opens HudEditScreen when no screen is open and closes
 * it when it is the current screen, and leaves any other screen alone. The HUD callback draws the
 * effect panel in normal mode and then the warning banner, so the banner is drawn over the panel.
 */
package com.example.potionhud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class PotionHudClient implements ClientModInitializer {
    public static class_304 TOGGLE_EDIT_MODE_KEY;

    @Override
    public void onInitializeClient() {
        HudConfig.load();

        TOGGLE_EDIT_MODE_KEY = new class_304(
                "key.potionhud.edit",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                "category.potionhud"
        );

        KeyBindingHelper.registerKeyBinding(TOGGLE_EDIT_MODE_KEY);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every queued press, so two presses in one tick open the editor and
            // then close it again.
            while (TOGGLE_EDIT_MODE_KEY.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new HudEditScreen());
                } else if (client.field_1755 instanceof HudEditScreen) {
                    client.method_1507(null);
                }
            }
        });

        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            PotionHudRenderer.render(context, class_310.method_1551(), false);
            PotionEffectWarningRenderer.render(context, class_310.method_1551());
        });
    }
}
