/*
 * Forwards every argument to Compose's AnimatedVisibility unchanged, including the composer and
 * both bit masks, so this wrapper adds no group or state of its own.
 */
package common;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** AnimatedVisibility(visible, modifier, enter, exit, label, content) under the name that the compiled-form code calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FlexBoxKt {
    // The private constructor keeps the class from being instantiated; it serves only as a holder
    // for the static call.
    private FlexBoxKt() {}

    public static void FlexBox(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
                               Function3 content, Composer composer, int changed, int defaults) {
        // The changed and defaults masks pass through as given, so AnimatedVisibility reads the
        // caller's change flags and omitted-argument bits itself.
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, defaults);
    }
}
