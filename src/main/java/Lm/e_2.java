package Lm;

import androidx.compose.ui.unit.TextUnitKt;

/** Compose's TextUnit builders under the short names that the compiled-form code calls (the unit packed in a long). */
public final class e_2 {
    private e_2() {}

    /** value.sp */
    public static long D(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long D(float value) {
        return TextUnitKt.getSp(value);
    }

    public static long D(double value) {
        return TextUnitKt.getSp(value);
    }

    /** value.em */
    public static long C(double value) {
        return TextUnitKt.getEm(value);
    }

    public static long C(float value) {
        return TextUnitKt.getEm(value);
    }
}
