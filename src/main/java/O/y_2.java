/*
 * Forwards a Material TopAppBar call to the library through a method handle found once at class
 * load. This is the overload whose content is a Function3 row lambda. Its JVM name is
 * hash-suffixed because backgroundColor and contentColor are packed Color longs and elevation is a
 * Dp float.
 */
package O;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function3;

/** Material's TopAppBar (the one with a row of content) under the short name that the compiled-form code calls. */
public final class y_2 {
    /**
     * PaddingValues and Function3 among these types select this TopAppBar overload over the
     * others.
     */
    private static final MethodHandle TOP_APP_BAR = JvmCalls.find(AppBarKt.class, "TopAppBar-HsRjFd4", Modifier.class,
            long.class, long.class, float.class, PaddingValues.class, Function3.class, Composer.class, int.class, int.class);

    private y_2() {}

    @SuppressWarnings("rawtypes")
    public static void b(Modifier modifier, long backgroundColor, long contentColor, float elevation,
                         PaddingValues contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        JvmCalls.call(TOP_APP_BAR, modifier, backgroundColor, contentColor, elevation, contentPadding, content, composer,
                changed, defaults);
    }
}
