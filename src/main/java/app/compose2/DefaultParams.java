/*
 * Builds one shared composable lambda when the class loads, wrapping CommercialNoteItem.instance
 * under a fixed key with tracking turned off.
 */
package app.compose2;

public abstract class DefaultParams {
    public static final androidx.compose.runtime.internal.ComposableLambda DEFAULT;

    static {
        CommercialNoteItem instance2 = CommercialNoteItem.instance;
        DEFAULT = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-475117062, false, instance2);
    }
}
