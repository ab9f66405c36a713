// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * The game's start: loads the mods as Fabric does, then plays the client from commands on standard
 * input, one a line, printing the open screen after each.
 */
public final class Main {
    private static double mouseX;
    private static double mouseY;

    /**
     * Minecraft's own Main parses launch options and opens a window. This one reads commands from
     * standard input instead.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(run(line));
            }
        }
    }

    /** Reads each fabric.mod.json, loads the mod's en_us.json and calls its client entrypoints. */
    public static void start() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(url.openStream()).getAsJsonObject();
            // Language files load once here, from this fixed path. Minecraft loads them through
            // its resource manager and can reload them.
            InputStream lang = loader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                readJson(lang).getAsJsonObject().entrySet()
                        .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
            // Only plain string entrypoints are read, and the entrypoints object must be present.
            // Fabric also accepts entrypoint objects that name an adapter, and mods that list no
            // entrypoints.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> type = Class.forName(entrypoint.getAsString(), true, loader);
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** Runs one command and returns the open screen's simple class name, or none. */
    public static String run(String command) throws IOException {
        String[] words = command.trim().split("\\s+");
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "effect" -> {
                class_2960 id = class_2960.method_60656(words[1]);
                int ticks = words[2].equals("inf") ? -1 : Integer.parseInt(words[2]) * 20;
                client.field_1724.effects.put(id, new class_1293(new class_6880<>(class_7923.field_41174.get(id)), ticks));
            }
            case "clear" -> client.field_1724.effects.remove(class_2960.method_60656(words[1]));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    client.field_1724.tick();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
            }
            case "key" -> {
                int code = Integer.parseInt(words[1]);
                if (screen != null) {
                    screen.method_25404(code, 0, 0);
                } else {
                    KeyBindingHelper.KEY_BINDINGS.stream().filter(key -> key.method_1417(code, 0)).forEach(key -> key.press());
                }
            }
            case "press", "drag", "release" -> {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                if (screen != null) {
                    switch (words[0]) {
                        case "press" -> screen.method_25402(x, y, 0);
                        case "drag" -> screen.method_25403(x, y, 0, x - mouseX, y - mouseY);
                        default -> screen.method_25406(x, y, 0);
                    }
                }
                mouseX = x;
                mouseY = y;
            }
            case "frame" -> {
                BufferedImage image = new BufferedImage(
                        client.method_22683().method_4486(), client.method_22683().method_4502(), BufferedImage.TYPE_INT_ARGB);
                class_332 context = new class_332(image);
                // The world behind the HUD, a flat sky.
                context.method_25294(0, 0, image.getWidth(), image.getHeight(), 0xFF78A7FF);
                HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
                if (screen != null) {
                    screen.method_25394(context, (int) mouseX, (int) mouseY, 0.0f);
                }
                ImageIO.write(image, "png", new File(words[1]));
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
        return client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName();
    }

    private static JsonElement readJson(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
