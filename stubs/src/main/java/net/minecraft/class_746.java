// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** ClientPlayerEntity: its active effects, one per effect id. */
public class class_746 {
    public final Map<class_2960, class_1293> effects = new LinkedHashMap<>();

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound.id());
    }

    /** Each finite effect loses a tick and goes when it reaches 0. */
    public void tick() {
        effects.values().removeIf(effect -> !effect.method_48559() && --effect.duration <= 0);
    }
}
