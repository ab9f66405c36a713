// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

/** StatusEffect: named from its id, so fire_resistance is Fire Resistance. */
public class class_1291 {
    private final class_2960 id;

    public class_1291(class_2960 id) {
        this.id = id;
    }

    public class_2561 method_5560() {
        return class_2561.method_43470(Arrays.stream(id.path().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }
}
