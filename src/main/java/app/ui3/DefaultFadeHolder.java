/*
 * Creates one shared composable lambda at class load, wrapping CloseIconContent.INSTANCE under a
 * fixed key, untracked.
 */
package app.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultFadeHolder {
    public static final ComposableLambda DEFAULT_FADE_SPEC = ComposableLambdaKt.composableLambdaInstance(1451987719, false, CloseIconContent.INSTANCE);
}
