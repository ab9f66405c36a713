package com.example.potionhud;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import com.google.gson.Gson;

import net.minecraft.client.main.Main;

/**
 * One start of the stand-in game in a class loader of its own, so each start begins with fresh
 * static state as a new game process does. Only the config folder, under target/, carries over.
 */
final class Game {
    static final Path CONFIG_FILE = Path.of("config", "potionhud.json");
    private static final URL[] CLASSPATH = {location(Main.class), location(Gson.class)};

    /**
     * With the platform loader as parent, the application classpath is not visible, so Main, the
     * mod and the stubs load anew here.
     */
    private final ClassLoader loader = new URLClassLoader(CLASSPATH, ClassLoader.getPlatformClassLoader());
    /** What the game printed, such as its sound lines. */
    final StringBuilder printed = new StringBuilder();

    Game() throws Exception {
        loader.loadClass(Main.class.getName()).getMethod("start").invoke(null);
    }

    /** Runs the host's commands and returns the open screen after the last. */
    String run(String... commands) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The game's classes share System with the test, so replacing System.out captures their
        // prints; the finally restores it and keeps the output even when a command throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            String screen = null;
            for (String command : commands) {
                // Each result replaces the last, so only the final command's screen is returned,
                // or null when no commands are given.
                screen = (String) loader.loadClass(Main.class.getName()).getMethod("run", String.class).invoke(null, command);
            }
            return screen;
        } finally {
            System.setOut(console);
            printed.append(out.toString(StandardCharsets.UTF_8));
        }
    }

    BufferedImage frame() throws Exception {
        Path file = Files.createTempFile("frame", ".png");
        try {
            run("frame " + file);
            return ImageIO.read(file.toFile());
        } finally {
            Files.delete(file);
        }
    }

    long sounds() {
        return printed.toString().lines().filter("sound minecraft:block.note_block.pling"::equals).count();
    }

    Object config(String name) throws Exception {
        return get("com.example.potionhud.HudConfig", name);
    }

    Object get(String className, String name) throws Exception {
        return get(loader.loadClass(className), null, name);
    }

    Object screen() throws Exception {
        return get(get("net.minecraft.class_310", "INSTANCE"), "field_1755");
    }

    static Object get(Object target, String name) throws Exception {
        return get(target.getClass(), target, name);
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        // Walks up the superclasses so inherited fields such as a widget's message are found; a
        // null target reads a static field.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field.get(target);
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
