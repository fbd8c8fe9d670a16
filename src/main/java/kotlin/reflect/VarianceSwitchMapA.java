/*
 * Holds a table from Variance ordinals to small case numbers, filled once when the class loads.
 */
package kotlin.reflect;

public abstract class VarianceSwitchMapA {
    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        // The table is sized to the Variance constants, and any slot left unset stays 0. Index 1
        // maps to 1, index 0 to 2 and index 2 to 3. Each entry is guarded, so a NoSuchFieldError
        // only skips that slot.
        int[] mapping = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Variance variance = Variance.INVARIANT;
            mapping[0] = 2;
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
