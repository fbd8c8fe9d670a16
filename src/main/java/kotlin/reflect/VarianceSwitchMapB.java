/*
 * Builds a table that maps each of the first three Variance ordinals to one more than itself, once
 * at class load.
 */
package kotlin.reflect;

public abstract class VarianceSwitchMapB {
    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        // Entries 0, 1 and 2 become 1, 2 and 3, and any further slot stays 0. A NoSuchFieldError
        // only skips the entry it guards.
        int[] mapping = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$reflect$Variance = mapping;
    }
}
