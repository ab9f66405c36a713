// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** TextRenderer: a monospaced font, 6 px a character and 8 px high. */
public class class_327 {
    public static final int ADVANCE = 6;

    public int method_27525(class_2561 text) {
        return ADVANCE * text.getString().length();
    }
}
