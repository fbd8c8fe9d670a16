/*
 * Holds shared default fill values, computed once when the class initializes. Both getters return
 * the same objects on every call.
 */
package app.media13;

import app.datatypes.Color2;
import app.datatypes.ColorFillColor;
import app.datatypes.NoneFill;
import app.flow11.UiHelpersKt;
import org.jetbrains.annotations.NotNull;

/**
 * Default color and background values.
 */
public abstract class EffectDefaults {

    /**
     * Default color.
     */
    @NotNull
    public static final ColorFillColor defaultColor;

    /**
     * Default background.
     */
    @NotNull
    public static final NoneFill defaultBackground;

    static {
        Color2.Companion companion = Color2.Companion;
        // The long literal is passed with the Color2 companion to argbToColor, and the resulting
        // color is wrapped in a ColorFillColor.
        defaultColor = new ColorFillColor(UiHelpersKt.argbToColor(companion, 4291480266L));
        // The default background is the shared NoneFill singleton rather than a new fill object.
        defaultBackground = NoneFill.INSTANCE;
    }

    @NotNull
    public static final ColorFillColor getDefaultColor() {
        return defaultColor;
    }

    @NotNull
    public static final NoneFill getDefaultBackground() {
        return defaultBackground;
    }
}
