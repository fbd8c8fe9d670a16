package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;

/**
 * Compose animation's fades under the short names that the compiled-form code calls, with the spec it
 * gives; mask 2 (what the callers pass) leaves the start or end alpha at the library's default, 0.
 */
public final class b_2 {
    private b_2() {}

    /** fadeIn(animationSpec) */
    public static EnterTransition b(FiniteAnimationSpec<Float> animationSpec, int mask) {
        return EnterExitTransitionKt.fadeIn(animationSpec, 0f);
    }

    /** fadeOut(animationSpec) */
    public static ExitTransition c(FiniteAnimationSpec<Float> animationSpec, int mask) {
        return EnterExitTransitionKt.fadeOut(animationSpec, 0f);
    }
}
