/*
 * Forwards an indeterminate Material CircularProgressIndicator call to the library through a
 * method handle found once at class load, because its JVM name carries a hash suffix that Java
 * cannot write.
 */
package O;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;

/** Material's indeterminate CircularProgressIndicator under the short name that the compiled-form code calls. */
public final class t1_2 {
    /**
     * Colors arrive as packed Color longs, strokeWidth as a Dp float and strokeCap as its packed
     * int.
     */
    private static final MethodHandle CIRCULAR = JvmCalls.find(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w",
            Modifier.class, long.class, float.class, long.class, int.class, Composer.class, int.class, int.class);

    private t1_2() {}

    public static void b(Modifier modifier, long color, float strokeWidth, long backgroundColor, int strokeCap,
                         Composer composer, int changed, int defaults) {
        JvmCalls.call(CIRCULAR, modifier, color, strokeWidth, backgroundColor, strokeCap, composer, changed, defaults);
    }
}
