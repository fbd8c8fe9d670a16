/*
 * Wraps the single BackButtonContent instance once as a ComposableLambda, so callers reuse one
 * back button lambda.
 */
package paywall.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackButtonHolder {

    public static final ComposableLambda backButton = ComposableLambdaKt.composableLambdaInstance(-379217077, false, BackButtonContent.INSTANCE);
}
