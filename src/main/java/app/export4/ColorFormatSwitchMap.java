package app.export4;

import export.AnimationFormat;

/**
 * Maps {@link AnimationFormat} (the export's ColorFormat) constants to switch case labels.
 */
public abstract class ColorFormatSwitchMap {
    public static final int[] $SwitchMap$export$ColorFormat;

    static {
        // Only index 0 gets label 1; others stay 0, matching no case.
        int[] map = new int[AnimationFormat.values().length];
        AnimationFormat format = AnimationFormat.GIF;
        map[0] = 1;
        $SwitchMap$export$ColorFormat = map;
    }
}
