package v;

import androidx.compose.animation.core.AnimationConstants;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;

/**
 * Compose animation-core's spec builders under the short names that the compiled-form code calls. Each
 * bit of mask marks an argument left at the library's default (bit 0 the first argument, and so on).
 */
public final class e_2 {
    private e_2() {}

    /** spring(dampingRatio, stiffness, visibilityThreshold) */
    public static <T> SpringSpec<T> r(float dampingRatio, float stiffness, T visibilityThreshold, int mask) {
        return AnimationSpecKt.spring(
            (mask & 1) != 0 ? Spring.DampingRatioNoBouncy : dampingRatio,
            (mask & 2) != 0 ? Spring.StiffnessMedium : stiffness,
            (mask & 4) != 0 ? null : visibilityThreshold);
    }

    /** tween(durationMillis, delayMillis, easing) */
    public static <T> TweenSpec<T> s(int durationMillis, int delayMillis, Easing easing, int mask) {
        return AnimationSpecKt.tween(
            (mask & 1) != 0 ? AnimationConstants.DefaultDurationMillis : durationMillis,
            (mask & 2) != 0 ? 0 : delayMillis,
            (mask & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : easing);
    }
}
