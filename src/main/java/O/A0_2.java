/*
 * Draws a Material icon from either a painter or an image vector by calling the library's Icon
 * through method handles found once, when the class initializes. Both handles share one JVM method
 * name and differ only in the first parameter's type, so the type list alone picks the overload.
 */
package O;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;

/** Material's Icon under the short name that the compiled-form code calls (tint as the packed Color). */
public final class A0_2 {
    /**
     * The long in the type list is the tint Color as its packed bits; the hashed name is what
     * Kotlin gives functions with value-class parameters, which Java source cannot call by name.
     */
    private static final MethodHandle PAINTER = JvmCalls.find(IconKt.class, "Icon-ww6aTOc", Painter.class, String.class,
            Modifier.class, long.class, Composer.class, int.class, int.class);
    private static final MethodHandle VECTOR = JvmCalls.find(IconKt.class, "Icon-ww6aTOc", ImageVector.class, String.class,
            Modifier.class, long.class, Composer.class, int.class, int.class);

    private A0_2() {}

    public static void a(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer,
                         int changed, int defaults) {
        // Arguments must follow the handle's type list in order, since a method handle matches
        // them by position.
        JvmCalls.call(PAINTER, painter, contentDescription, modifier, tint, composer, changed, defaults);
    }

    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer,
                         int changed, int defaults) {
        JvmCalls.call(VECTOR, imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
