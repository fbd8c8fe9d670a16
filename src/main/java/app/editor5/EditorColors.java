/*
 * Holds five shared ComposableLambda singletons. Each is created once, when the class loads, from
 * a fixed integer key and a lambda body taken from EditorLambdas or FadeVisibilityContent.
 */
package app.editor5;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EditorColors {
    /**
     * Each instance is created untracked (second argument false). Compose identifies each lambda
     * by its key, so every key must stay unchanged and distinct.
     */
    public static final ComposableLambda ITEM_A = ComposableLambdaKt.composableLambdaInstance(-872893121, false, EditorLambdas.ITEM_A);
    public static final ComposableLambda ITEM_B = ComposableLambdaKt.composableLambdaInstance(-800245984, false, FadeVisibilityContent.LAMBDA);
    public static final ComposableLambda ITEM_C = ComposableLambdaKt.composableLambdaInstance(1657240867, false, EditorLambdas.ITEM_C);
    public static final ComposableLambda ITEM_D = ComposableLambdaKt.composableLambdaInstance(728497930, false, EditorLambdas.ITEM_D);
    public static final ComposableLambda ITEM_E = ComposableLambdaKt.composableLambdaInstance(2066990185, false, EditorLambdas.ITEM_E);
}
