/*
 * Creates once at class load a shared, untracked composable lambda wrapping
 * VisibilityContent.fadeVisibility.
 */
package app.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BottomBarDefaults {
    public static final ComposableLambda transition = ComposableLambdaKt.composableLambdaInstance(-796536102, false, VisibilityContent.fadeVisibility);
}
