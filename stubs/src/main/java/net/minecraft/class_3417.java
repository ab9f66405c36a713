// Stand-in for the host, Minecraft and Fabric: see README.md.
package net.minecraft;

/** SoundEvents. */
public class class_3417 {
    public static final class_6880<class_3414> field_14622 =
            new class_6880<>(new class_3414(class_2960.method_60656("block.note_block.pling")));
}
