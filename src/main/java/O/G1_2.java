/*
 * Lays out a Material screen scaffold by passing all eighteen arguments, with the change and
 * default flags, to the library's Scaffold through one method handle found when the class
 * initializes. Colors travel as longs, the drawer elevation as a float and the floating button's
 * position as an int, which is how those value classes are carried on the JVM.
 */
package O;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Material's Scaffold under the short name that the compiled-form code calls (colors packed). */
@SuppressWarnings("rawtypes")
public final class G1_2 {
    private static final MethodHandle SCAFFOLD = JvmCalls.find(ScaffoldKt.class, "Scaffold-27mzLpw", Modifier.class,
            ScaffoldState.class, Function2.class, Function2.class, Function3.class, Function2.class, int.class, boolean.class,
            Function3.class, boolean.class, Shape.class, float.class, long.class, long.class, long.class, long.class,
            long.class, Function3.class, Composer.class, int.class, int.class, int.class);

    private G1_2() {}

    /**
     * Takes two change-flag ints because eighteen parameters' flags do not fit in one; defaults is
     * a bitmask in which a set bit lets Scaffold use its own default for that parameter.
     */
    public static void a(Modifier modifier, ScaffoldState scaffoldState, Function2 topBar, Function2 bottomBar,
                         Function3 snackbarHost, Function2 floatingActionButton, int floatingActionButtonPosition,
                         boolean isFloatingActionButtonDocked, Function3 drawerContent, boolean drawerGesturesEnabled,
                         Shape drawerShape, float drawerElevation, long drawerBackgroundColor, long drawerContentColor,
                         long drawerScrimColor, long backgroundColor, long contentColor, Function3 content,
                         Composer composer, int changed, int changed1, int defaults) {
        // The order here must match the type list in the handle exactly, since arguments are
        // matched by position, not by name.
        JvmCalls.call(SCAFFOLD, modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton,
                floatingActionButtonPosition, isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape,
                drawerElevation, drawerBackgroundColor, drawerContentColor, drawerScrimColor, backgroundColor, contentColor,
                content, composer, changed, changed1, defaults);
    }
}
