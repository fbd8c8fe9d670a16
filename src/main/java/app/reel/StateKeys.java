package app.reel;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Both lambdas are created once at class load and then shared: the reel export's back icon (a) and
 * retry label (b).
 */
public abstract class StateKeys {
    public static final ComposableLambda stateKeyA;
    public static final ComposableLambda stateKeyB;

    static {
        // Both are composable lambdas already (the compiler's singletons of ExportLambda.kt and
        // ExportStateReducer.kt); wrapped again, the row content's three-argument call fails the
        // wrapper's arity check.
        stateKeyA = (ComposableLambda) (Object) ExportLambdaKt.ScreenContent();
        stateKeyB = (ComposableLambda) (Object) ExportStateReducerKt.RetryButtonContent();
    }
}
