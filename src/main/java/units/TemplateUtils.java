package units;

import androidx.compose.ui.unit.TextUnitKt;

/** value.sp (packed), under the name that the compiled-form code calls. */
public final class TemplateUtils {
    private TemplateUtils() {}

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }
}
