package app.reel;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Both lambdas are created once at class load and then shared. Each is created with false as its
 * first argument.
 */
public abstract class StateKeys {
    public static final ComposableLambda stateKeyA;
    public static final ComposableLambda stateKeyB;

    static {
        ExportLambda content = ExportLambda.ScreenContent;
        stateKeyA = new ComposableLambda(false, 1880707737, content);
        ExportStateReducer retryButtonContent = ExportStateReducer.RetryButtonContent;
        stateKeyB = new ComposableLambda(false, -196246945, retryButtonContent);
    }
}
