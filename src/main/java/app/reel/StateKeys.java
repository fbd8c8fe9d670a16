package app.reel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Both lambdas are created once at class load and then shared. Each is created with false as its
 * first argument.
 */
public abstract class StateKeys {
    public static final ComposableLambda stateKeyA;
    public static final ComposableLambda stateKeyB;

    static {
        Object content = ExportLambdaKt.ScreenContent();
        stateKeyA = ComposableLambdaKt.composableLambdaInstance(1880707737, false, content);
        Object retryButtonContent = ExportStateReducerKt.RetryButtonContent();
        stateKeyB = ComposableLambdaKt.composableLambdaInstance(-196246945, false, retryButtonContent);
    }
}
