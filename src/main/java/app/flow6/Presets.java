/*
 * Builds four composable lambda instances once, when the class loads. Each wraps an InsetState
 * constant or the ActionDispatcher instance, with a fixed integer key and the tracked flag set to
 * false.
 */
package app.flow6;

public abstract class Presets {
    public static final androidx.compose.runtime.internal.ComposableLambda lightStyle;
    public static final androidx.compose.runtime.internal.ComposableLambda darkStyle;
    public static final androidx.compose.runtime.internal.ComposableLambda compactStyle;
    public static final androidx.compose.runtime.internal.ComposableLambda wideStyle;

    static {
        InsetState insetState = InsetState.LIGHT;
        // Each instance has its own fixed key, passed as the first argument; keep the keys
        // distinct when adding a preset.
        lightStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1269897620, false, insetState);
        ActionDispatcher actionDispatcher = ActionDispatcher.INSTANCE;
        // darkStyle wraps ActionDispatcher.INSTANCE, while the other three wrap InsetState
        // constants.
        darkStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-361301281, false, actionDispatcher);
        InsetState insetState2 = InsetState.COMPACT;
        compactStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1767235420, false, insetState2);
        InsetState insetState3 = InsetState.WIDE;
        wideStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1309161935, false, insetState3);
    }
}
