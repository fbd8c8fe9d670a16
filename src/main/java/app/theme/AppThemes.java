package app.theme;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The app's two themes, in the compiled form the destinations call: the default one, dark, and
 * the alternate one, light, which the export screen and a login opened with lightTheme=true use.
 * The destinations pass null as the first argument; the themes read nothing from it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppThemes {
    private AppThemes() {}

    public static void defaultTheme(Object unused, Function2 content, Composer composer, int changed) {
        ColorsKt.AppTheme(ColorsKt.getDefaultColors(), content, composer, 0);
    }

    public static void alternateTheme(Object unused, Function2 content, Composer composer, int changed) {
        ColorsKt.AppTheme(ColorsKt.getAlternateColors(), content, composer, 0);
    }
}
