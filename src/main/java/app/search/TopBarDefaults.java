/*
 * Creates once at class load a shared, untracked composable lambda wrapping
 * VisibilityContent.animatedVisibility.
 */
package app.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TopBarDefaults {
    public static final ComposableLambda transition = ComposableLambdaKt.composableLambdaInstance(868209005, false, VisibilityContent.animatedVisibility);
}
