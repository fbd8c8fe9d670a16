/*
 * Draws Material buttons and cards: Button and TextButton are called directly, while Card, whose
 * hashed JVM name Java source cannot spell, goes through a method handle found once, when the
 * class initializes. Each method passes the composer, change flags and default bitmask on, so the
 * library still skips unchanged calls and fills defaulted parameters itself.
 */
package O;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Material's Button, Card and TextButton under the short names that the compiled-form code calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class T_2 {
    // The two longs are the background and content colors as packed Color bits, in that order, and
    // the float is the elevation in dp.
    private static final MethodHandle CARD = JvmCalls.find(CardKt.class, "Card-F-jzlyU", Modifier.class, Shape.class,
            long.class, long.class, BorderStroke.class, float.class, Function2.class, Composer.class, int.class, int.class);

    private T_2() {}

    public static void a(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
                         ButtonElevation elevation, Shape shape, BorderStroke border, ButtonColors colors,
                         PaddingValues contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding,
                content, composer, changed, defaults);
    }

    /** Card; its callers leave the content color at its default (bit 3 of defaults), so none is passed. */
    public static void b(Modifier modifier, Shape shape, long backgroundColor, BorderStroke border, float elevation,
                         Function2 content, Composer composer, int changed, int defaults) {
        // Setting bit 3 marks contentColor as defaulted, so Card uses its own default for it; for
        // example, defaults 5 (modifier and background color defaulted) becomes 13.
        JvmCalls.call(CARD, modifier, shape, backgroundColor, 0L, border, elevation, content, composer, changed,
                defaults | 8);
    }

    public static void h(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
                         ButtonElevation elevation, Shape shape, BorderStroke border, ButtonColors colors,
                         PaddingValues contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        // TextButton takes the same parameters as Button, so callers pass the same argument list;
        // any bit set in defaults lets TextButton's own defaults for elevation, colors and padding
        // fill that parameter.
        ButtonKt.TextButton(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding,
                content, composer, changed, defaults);
    }
}
