package com.example.potionhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PotionHudTest {
    private static final String RENDERER = "com.example.potionhud.PotionHudRenderer";
    private static final int SKY = 0xFF78A7FF;
    private static final int RED = 0xFFFF3333;
    private static final int GREY = 0xFF555555;
    // The middle of the warning's top border, on the 427-wide screen.
    private static final int WARNING_X = 213;
    private static final int WARNING_Y = 15;

    @BeforeEach
    void removeConfig() throws IOException {
        // Removing the file makes every test begin from the defaults unless it writes its own.
        Files.deleteIfExists(Game.CONFIG_FILE);
    }

    @Test
    void startRegistersEditKeyAndLoadsConfig() throws Exception {
        // The file is written before the Game is created, since the assertions below expect the
        // values to be loaded by the end of start.
        writeConfig("{\"x\": 50, \"y\": 60, \"scale\": 2, \"opacity\": 0.25,"
                + " \"effectWarningEnabled\": false, \"effectWarningSoundEnabled\": false}");
        Game game = new Game();

        Object key = game.get("com.example.potionhud.PotionHudClient", "TOGGLE_EDIT_MODE_KEY");
        assertEquals(List.of(key), game.get("net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper", "KEY_BINDINGS"));
        assertEquals(344, Game.get(key, "code"));
        assertConfig(game, 50.0f, 60.0f, 2.0f, 0.25f, false, false);
    }

    @Test
    void panelSizesFollowEffectsAndScale() throws Exception {
        writeConfig("{\"scale\": 1.5}");
        Game game = new Game();

        game.run("effect speed 30", "effect night_vision inf");
        // Only scale is in the file, so the panel stays at the default (10, 40) and (20, 50) falls
        // inside it.
        assertNotEquals(SKY, game.frame().getRGB(20, 50));
        assertEquals(64.0f, game.get(RENDERER, "lastLogicalHeight"));
        assertEquals((float) game.get(RENDERER, "lastLogicalWidth") * 1.5f, game.get(RENDERER, "lastPanelWidth"));

        game.run("clear speed", "clear night_vision");
        // With no effects left, nothing is drawn there and both panel sizes drop to zero.
        assertEquals(SKY, game.frame().getRGB(20, 50));
        assertEquals(0.0f, game.get(RENDERER, "lastPanelWidth"));
        assertEquals(0.0f, game.get(RENDERER, "lastPanelHeight"));
    }

    @Test
    void expiringEffectWarnsAndSoundsOncePerApplication() throws Exception {
        Game game = new Game();
        game.run("effect speed 15");
        // A tracked effect of 15 warns at once, while untrackedAndLongEffectsRaiseNoWarning
        // expects none for 16.
        assertNotEquals(SKY, game.frame().getRGB(WARNING_X, WARNING_Y));
        // More ticks and frames during the same application must not sound again.
        game.run("tick 10");
        game.frame();
        game.frame();
        assertEquals(1, game.sounds());

        // Clearing the effect and rendering one frame without it lets the next application sound
        // once more.
        game.run("clear speed");
        game.frame();
        game.run("effect speed 15");
        game.frame();
        assertEquals(2, game.sounds());
    }

    @Test
    void editKeyTogglesOnlyTheEditScreen() throws Exception {
        Game game = new Game();
        // The key press only queues; the screen changes on the next tick, when the queue is
        // drained.
        assertEquals("none", game.run("key 344"));
        assertEquals("HudEditScreen", game.run("tick"));
        assertEquals("none", game.run("key 344", "tick"));
        // Two presses queued in one tick open and then close it.
        assertEquals("none", game.run("key 344", "key 344", "tick"));

        // (50, 20) falls in the edit screen's settings button at (10, 10, 100, 20).
        assertEquals("HudConfigScreen", game.run("key 344", "tick", "press 50 20"));
        // The edit key leaves the settings screen open, since it toggles only the edit screen.
        assertEquals("HudConfigScreen", game.run("key 344", "tick"));
    }

    @Test
    void draggingMovesPanelWithinScreenAndSavesOnRelease() throws Exception {
        Game game = inEditMode();

        // Dragging by (80, 40) moves the panel from (10, 40) to (90, 80), but nothing is saved
        // until release.
        game.run("press 20 50", "drag 100 90");
        assertEquals(90.0f, game.config("x"));
        assertEquals(80.0f, game.config("y"));
        assertFalse(Files.exists(Game.CONFIG_FILE));

        // The empty panel is 130 wide on a 427-wide screen.
        game.run("drag 1000 -100", "release 1000 -100");
        // x would be 10 + (1000 - 20) = 990 and is limited to 427 - 130 = 297 so the panel stays
        // on screen; y would be -110 and is limited to 0.
        assertEquals(297.0f, savedConfig().get("x").getAsFloat());
        assertEquals(0.0f, savedConfig().get("y").getAsFloat());
    }

    @Test
    void draggingGripScalesPanelWithinClampAndSaves() throws Exception {
        Game game = inEditMode();

        // The empty 130 x 44 panel at (10, 40) has its grip from (128, 72) to (138, 82).
        game.run("press 133 77", "drag 205 100");
        // The expected 1.5 equals (205 - 10) / 130, the cursor's x distance from the panel's left
        // side over its unscaled width.
        assertEquals(1.5f, game.config("scale"));
        game.run("drag 1000 1000");
        // Far past the screen the scale stops at the 3.0 maximum, and near the panel's corner at
        // the 0.5 minimum, which release then saves.
        assertEquals(3.0f, game.config("scale"));
        game.run("drag 11 41", "release 11 41");
        assertEquals(0.5f, savedConfig().get("scale").getAsFloat());
    }

    @Test
    void settingsScreenSetsSwitchesAndOpacityAndReturns() throws Exception {
        Game game = new Game();
        assertEquals("HudConfigScreen", game.run("key 344", "tick", "press 50 20"));
        // The white title is drawn over the darkened world, not under it.
        int[] title = game.frame().getRGB(150, 55, 130, 9, null, 0, 130);
        assertTrue(IntStream.of(title).anyMatch(rgb -> rgb == 0xFFFFFFFF));

        // Warning button, sound button, then the slider three quarters along.
        game.run("press 213 150", "press 213 175", "press 263 120");
        assertEquals(false, game.config("effectWarningEnabled"));
        assertEquals(false, game.config("effectWarningSoundEnabled"));
        assertEquals(0.75f, game.config("opacity"));
        assertEquals("Уведомление: ВЫКЛ", label(game, "warningButton"));
        assertEquals("Звук: ВЫКЛ", label(game, "soundButton"));
        assertEquals("Прозрачность: 75%", label(game, "opacitySlider"));
        JsonObject saved = savedConfig();
        assertFalse(saved.get("effectWarningEnabled").getAsBoolean());
        assertFalse(saved.get("effectWarningSoundEnabled").getAsBoolean());
        assertEquals(0.75f, saved.get("opacity").getAsFloat());

        // Pressing at (213, 210) returns to the edit screen, and so does key 256 after reopening
        // the settings.
        assertEquals("HudEditScreen", game.run("press 213 210"));
        assertEquals("HudEditScreen", game.run("press 50 20", "key 256"));
    }

    @Test
    void savedConfigIsLoadedOnNextStart() throws Exception {
        // Only the config file carries over, so the next start sees these values solely through
        // what the first one saved.
        new Game().run("key 344", "tick", "press 50 20", "press 213 150", "press 263 120");

        Game next = new Game();
        assertEquals(false, next.config("effectWarningEnabled"));
        assertEquals(0.75f, next.config("opacity"));
    }

    @Test
    void untrackedAndLongEffectsRaiseNoWarning() throws Exception {
        Game game = new Game();
        // Night vision is not tracked and strength at 16 lies outside the warning range, so
        // neither draws a warning nor sounds.
        game.run("effect night_vision 5", "effect strength 16");
        assertEquals(SKY, game.frame().getRGB(WARNING_X, WARNING_Y));
        assertEquals(0, game.sounds());
    }

    @Test
    void warningAndSoundSwitchesAreObeyed() throws Exception {
        // With warnings off nothing is drawn or sounded; with only the sound off the warning is
        // still drawn but silent.
        writeConfig("{\"effectWarningEnabled\": false}");
        Game off = new Game();
        off.run("effect speed 10");
        assertEquals(SKY, off.frame().getRGB(WARNING_X, WARNING_Y));
        assertEquals(0, off.sounds());

        writeConfig("{\"effectWarningSoundEnabled\": false}");
        Game silent = new Game();
        silent.run("effect speed 10");
        assertNotEquals(SKY, silent.frame().getRGB(WARNING_X, WARNING_Y));
        assertEquals(0, silent.sounds());
    }

    @Test
    void warningBorderAlternatesRedAndGreyEveryTwoSeconds() throws Exception {
        Game game = new Game();
        // The border starts red and flips every 40 ticks, which the test name counts as two
        // seconds.
        game.run("effect fire_resistance 15");
        assertEquals(RED, game.frame().getRGB(WARNING_X, WARNING_Y));
        game.run("tick 40");
        assertEquals(GREY, game.frame().getRGB(WARNING_X, WARNING_Y));
        game.run("tick 40");
        assertEquals(RED, game.frame().getRGB(WARNING_X, WARNING_Y));
    }

    @Test
    void badConfigKeepsDefaultsAndOutOfRangeValuesAreClamped() throws Exception {
        assertDefaults(new Game());
        // Both a missing file and malformed JSON leave every default in place.
        writeConfig("{ not json");
        assertDefaults(new Game());

        // Out-of-range values are clamped on load: opacity 5 to 1.0 and scale 0.1 to 0.5.
        writeConfig("{\"opacity\": 5, \"scale\": 0.1}");
        Game clamped = new Game();
        assertEquals(1.0f, clamped.config("opacity"));
        assertEquals(0.5f, clamped.config("scale"));
    }

    /** The edit screen open after one frame, so its hit tests know where the panel is. */
    private static Game inEditMode() throws Exception {
        Game game = new Game();
        game.run("key 344", "tick");
        game.frame();
        return game;
    }

    private static void assertDefaults(Game game) throws Exception {
        assertConfig(game, 10.0f, 40.0f, 1.0f, 0.5f, true, true);
    }

    private static void assertConfig(Game game, float x, float y, float scale, float opacity,
            boolean warning, boolean sound) throws Exception {
        assertEquals(x, game.config("x"));
        assertEquals(y, game.config("y"));
        assertEquals(scale, game.config("scale"));
        assertEquals(opacity, game.config("opacity"));
        assertEquals(warning, game.config("effectWarningEnabled"));
        assertEquals(sound, game.config("effectWarningSoundEnabled"));
    }

    private static String label(Game game, String widget) throws Exception {
        // Reads the widget field from the open screen, then its message and the message's raw
        // text, which for a translatable message is its key rather than the language value.
        return Game.get(Game.get(Game.get(game.screen(), widget), "message"), "text").toString();
    }

    private static void writeConfig(String json) throws IOException {
        Files.createDirectories(Game.CONFIG_FILE.getParent());
        Files.writeString(Game.CONFIG_FILE, json);
    }

    private static JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(Game.CONFIG_FILE)).getAsJsonObject();
    }
}
