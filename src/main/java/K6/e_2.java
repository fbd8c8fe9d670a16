package K6;

import androidx.compose.ui.geometry.OffsetKt;

/**
 * The short name under which the compiled-form code calls served library functions; each static
 * method hands on to the served one its callers' argument shapes name.
 */
public final class e_2 {
    private e_2() {
    }

    /** Compose's {@code Offset(x, y)}, packed as the compiled form passes it. */
    public static long c(float x, float y) {
        return OffsetKt.Offset(x, y);
    }
}
