/*
 * Forwards a ClickableText call to Foundation through a method handle that is looked up once. The
 * caller passes an AnnotatedText, and its string field is sent in place of the AnnotatedString,
 * while every other argument goes through unchanged.
 */
package app.stories;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.text.ClickableTextKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;
import textui.AnnotatedText;

/** Foundation's ClickableText under the name that the compiled-form code calls. */
public final class TextAlignLeft {
    /**
     * The class list must name the target's parameter types in their exact order. The handle is
     * resolved once, when the class is initialized.
     */
    private static final MethodHandle CLICKABLE_TEXT = JvmCalls.find(ClickableTextKt.class, "ClickableText-4YKlhWE",
            AnnotatedString.class, Modifier.class, TextStyle.class, boolean.class, int.class, int.class, Function1.class,
            Function1.class, Composer.class, int.class, int.class);

    /**
     * Never instantiated; only the static method is used.
     */
    private TextAlignLeft() {}

    @SuppressWarnings("rawtypes")
    public static void clickableText(AnnotatedText text, Modifier modifier, TextStyle style, boolean softWrap, int overflow,
                                     int maxLines, Function1 onTextLayout, Function1 onClick, Composer composer, int changed,
                                     int defaults) {
        // Arguments follow the handle's parameter order.
        JvmCalls.call(CLICKABLE_TEXT, text.string, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick,
                composer, changed, defaults);
    }
}
