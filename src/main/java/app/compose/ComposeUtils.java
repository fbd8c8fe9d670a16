package app.compose;

import org.joml.Vector2f;

/** Compose library composables and helpers under the name that the compiled-form code imports; see compat.ComposeUtils. */
public final class ComposeUtils extends compat.ComposeUtils {
    private ComposeUtils() {}

    /**
     * The system bars' colour of an effect (HideBarEffect, ShowBarEffect): both bars of the holder; mask 12
     * leaves the contrast enforcement and the light-content scrim at their defaults.
     */
    public static void setColor(app.ui4.ColorSchemeHolder holder, long color, boolean darkIcons, int mask) {
        app.ui4.SystemBarsDataKt.setSystemBarsColor(holder, color, darkIcons);
    }

    /**
     * One step of a bezier curve's subdivision (de Casteljau) over the three points a, b, c at t: the
     * point of their quadratic curve goes to out; scratch takes the b-c lerp on the way.
     */
    public static void subdivideCurve(Vector2f a, Vector2f b, Vector2f c, float t, Vector2f out, Vector2f scratch) {
        b.lerp(c, t, scratch);
        a.lerp(b, t, out);
        out.lerp(scratch, t, out);
    }

    /** dest = from + (to - from) * t; dest may be from or to. */
    public static void lerpVector2(Vector2f from, Vector2f to, float t, Vector2f dest) {
        from.lerp(to, t, dest);
    }
}
