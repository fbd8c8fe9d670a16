package app.editor5;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Each lambda is tied to a fixed integer key, the second constructor argument. Changing one
 * changes the key passed for that lambda.
 */
public abstract class EditorColors {
    public static final ComposableLambda ITEM_A = new ComposableLambda(false, -872893121, EditorLambdas.ITEM_A);
    public static final ComposableLambda ITEM_B = new ComposableLambda(false, -800245984, FadeVisibilityContent.LAMBDA);
    public static final ComposableLambda ITEM_C = new ComposableLambda(false, 1657240867, EditorLambdas.ITEM_C);
    public static final ComposableLambda ITEM_D = new ComposableLambda(false, 728497930, EditorLambdas.ITEM_D);
    public static final ComposableLambda ITEM_E = new ComposableLambda(false, 2066990185, EditorLambdas.ITEM_E);
}
