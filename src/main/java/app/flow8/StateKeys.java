/*
 * Holds a composable lambda built once in the static initializer from
 * UpdateScreenReducer.INSTANCE, with a fixed integer key and tracking disabled.
 */
package app.flow8;

public abstract class StateKeys {

    public static final androidx.compose.runtime.internal.ComposableLambda content;

    static {
        UpdateScreenReducer updateScreenReducer = UpdateScreenReducer.INSTANCE;
        content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-350717335, false, updateScreenReducer);
    }
}
