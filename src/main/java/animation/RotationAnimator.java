/*
 * Hands the target value and spec to Compose's animateFloatAsState and returns its State, which
 * moves toward the target across frames.
 */
package animation;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** animateFloatAsState under the name that the compiled-form code calls. */
public final class RotationAnimator {
    private RotationAnimator() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static State animateFloat(float targetValue, AnimationSpec animationSpec, String label, Composer composer,
                                     int changed, int defaults) {
        // The visibility threshold of 0.01f lets the animation settle once within 0.01 of the
        // target, and null sets no finished listener.
        return AnimateAsStateKt.animateFloatAsState(targetValue, animationSpec, 0.01f, label, null, composer, changed, defaults);
    }
}
