/*
 * Holds two Compose lambda instances, built once at class load with fixed keys and tracking off.
 */
package app.gallery;

public abstract class SharedTransitions {
    public static final androidx.compose.runtime.internal.ComposableLambda ENTER_SPEC;
    public static final androidx.compose.runtime.internal.ComposableLambda EXIT_SPEC;

    static {
        // ENTER_SPEC wraps PLACEHOLDER, and EXIT_SPEC wraps PREVIEW.
        ENTER_SPEC = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-858187091, false, PreviewRenderer.PLACEHOLDER);
        EXIT_SPEC = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-220816440, false, PreviewRenderer.PREVIEW);
    }
}
