/*
 * Holds one shared ComposableLambda, created once at class load, that wraps ContentLambda.INSTANCE
 * without tracking.
 */
package app.service;

public abstract class ComposeLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1346700746, false, ContentLambda.INSTANCE);
}
