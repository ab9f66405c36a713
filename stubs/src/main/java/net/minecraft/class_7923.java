// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** Registries: any vanilla effect id is registered the first time it is asked for. */
public class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_1291::new);
}
