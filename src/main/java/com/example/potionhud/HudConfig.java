package com.example.potionhud;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The panel's position, scale and opacity and the warning switches, kept in potionhud.json in the
 * game's config folder.
 */
public class HudConfig {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 3.0f;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Below HudEditScreen's settings button at (10, 10, 100, 20), so the panel doesn't cover it.
    public static float x = 10.0f;
    public static float y = 40.0f;
    public static float scale = 1.0f;
    public static float opacity = 0.5f;
    public static boolean effectWarningEnabled = true;
    public static boolean effectWarningSoundEnabled = true;

    /**
     * Gson skips static fields, so the values travel through this copy. It starts from the current
     * values, so a key missing from the file keeps its value.
     */
    private static class Data {
        float x = HudConfig.x;
        float y = HudConfig.y;
        float scale = HudConfig.scale;
        float opacity = HudConfig.opacity;
        boolean effectWarningEnabled = HudConfig.effectWarningEnabled;
        boolean effectWarningSoundEnabled = HudConfig.effectWarningSoundEnabled;
    }

    public static float clampOpacity(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    public static float clampScale(float value) {
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, value));
    }

    /**
     * Example: the default opacity 0.5 gives 127.5, which rounds to 128.
     */
    public static int getAlpha() {
        return Math.round(opacity * 255.0f);
    }

    public static void load() {
        Path file = file();
        // The first start has no file yet and keeps the defaults.
        if (!Files.exists(file)) {
            return;
        }

        Data data;
        try (Reader reader = Files.newBufferedReader(file)) {
            data = GSON.fromJson(reader, Data.class);
        } catch (IOException | JsonParseException e) {
            // A broken file must not stop the game, so the defaults stay.
            System.err.println("potionhud: could not read " + file + ": " + e);
            return;
        }
        // An empty file parses to null.
        if (data == null) {
            return;
        }

        x = data.x;
        y = data.y;
        scale = clampScale(data.scale);
        opacity = clampOpacity(data.opacity);
        effectWarningEnabled = data.effectWarningEnabled;
        effectWarningSoundEnabled = data.effectWarningSoundEnabled;
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(new Data()));
        } catch (IOException e) {
            System.err.println("potionhud: could not save " + file + ": " + e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("potionhud.json");
    }
}
