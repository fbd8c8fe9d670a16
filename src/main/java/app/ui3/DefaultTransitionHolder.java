/*
 * Creates one shared composable lambda at class load, wrapping FadeVisibilityContent.INSTANCE
 * under a fixed key, with tracking off.
 */
package app.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultTransitionHolder {
    public static final ComposableLambda DEFAULT_TRANSITION_SPEC = ComposableLambdaKt.composableLambdaInstance(-153260363, false, FadeVisibilityContent.INSTANCE);
}
