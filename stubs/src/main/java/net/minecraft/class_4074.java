// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** StatusEffectSpriteManager: every effect gets the same blank icon. */
public class class_4074 {
    public class_1058 method_18663(class_6880<class_1291> effect) {
        return new class_1058();
    }
}
