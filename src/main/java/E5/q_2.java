/*
 * Forwards each call straight to the Compose composable or resource function it names, passing the
 * caller's composer, change flags and default bitmask on unchanged, so the library's own skipping
 * of unchanged calls and filling of defaulted parameters still apply. The methods share no state
 * and need no call order beyond what Compose itself needs. None of these targets takes a
 * value-class parameter, so each is called directly rather than through a looked-up method handle.
 */
package E5;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Compose library composables under the short names that the compiled-form code calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class q_2 {
    private q_2() {}

    /** Box */
    public static void a(Modifier modifier, Alignment alignment, boolean propagateMinConstraints, Function3 content,
                         Composer composer, int changed, int defaults) {
        BoxKt.Box(modifier, alignment, propagateMinConstraints, content, composer, changed, defaults);
    }

    /** Crossfade */
    public static void b(Object targetState, Modifier modifier, FiniteAnimationSpec spec, String label, Function3 content,
                         Composer composer, int changed, int defaults) {
        // Fades from the old content to the new whenever targetState changes by equals; label
        // names the animation in Compose tooling.
        CrossfadeKt.Crossfade(targetState, modifier, spec, label, content, composer, changed, defaults);
    }

    /** Transition.Crossfade */
    public static void c(Transition transition, Modifier modifier, FiniteAnimationSpec spec, Function1 contentKey,
                         Function3 content, Composer composer, int changed, int defaults) {
        // Drives the fade from an existing transition instead of making one; contentKey maps each
        // state to a key, and states with equal keys keep the same content with no fade.
        CrossfadeKt.Crossfade(transition, modifier, spec, contentKey, content, composer, changed, defaults);
    }

    /** painterResource */
    public static Painter C(int id, Composer composer, int changed) {
        // Loads the drawable or vector resource with this id as a painter for the current
        // configuration.
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
