/*
 * Forwards a Material Text call, with every argument in the same order, to the library's Text
 * function through a method handle resolved once when the class loads. The handle is needed
 * because Text takes Color and TextUnit value-class parameters: its JVM method has a hash-suffixed
 * name that Java source cannot write, and it takes their packed longs. Callers therefore pass
 * color, fontSize, letterSpacing and lineHeight as raw longs, followed by the composer and
 * Compose's three change and default bit masks.
 */
package O;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;

/** Material's Text under the short name that the compiled-form code calls (colors and sizes packed). */
public final class r2_2 {
    /**
     * The parameter types must match the library's mangled signature exactly, ending with the
     * Composer and the ints for changed, changed1 and defaults.
     */
    private static final MethodHandle TEXT = JvmCalls.find(TextKt.class, "Text--4IGK_g", String.class, Modifier.class,
            long.class, long.class, FontStyle.class, FontWeight.class, FontFamily.class, long.class, TextDecoration.class,
            TextAlign.class, long.class, int.class, boolean.class, int.class, int.class, Function1.class, TextStyle.class,
            Composer.class, int.class, int.class, int.class);

    private r2_2() {}

    @SuppressWarnings("rawtypes")
    public static void b(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
                         FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign,
                         long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
                         TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        // Arguments are matched to the handle by position, so this order must follow TEXT's
        // parameter list.
        JvmCalls.call(TEXT, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1,
                defaults);
    }
}
