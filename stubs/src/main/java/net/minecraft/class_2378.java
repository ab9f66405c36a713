// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Registry. */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();
    private final Function<class_2960, T> factory;

    public class_2378(Function<class_2960, T> factory) {
        this.factory = factory;
    }

    public T get(class_2960 id) {
        // Unknown ids get a new entry here; Minecraft's registry returns null or its default
        // instead.
        return entries.computeIfAbsent(id, factory);
    }

    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
