/*
 * Builds, once at class initialization, a static int table sized to the number of ScaleMode
 * constants. Switch statements on ScaleMode then read case labels from this table.
 */
package app.callback;

/**
 * Maps {@link ScaleMode} constants to switch case labels.
 */
public abstract class ScaleModeSwitchMap {
    public static final int[] $SwitchMap$app$callback$ScaleMode;

    static {
        // Indexes 0 and 1 receive labels 1 and 2, and any further index stays 0.
        int[] map = new int[ScaleMode.values().length];
        // NoSuchFieldError is caught so that a constant missing at run time leaves its entry at 0
        // instead of failing class initialization.
        try {
            ScaleMode mode = ScaleMode.PreventScale;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScaleMode mode = ScaleMode.PreventScale;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$callback$ScaleMode = map;
    }
}
