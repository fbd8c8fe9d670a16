/*
 * Creates Compose lambda instances at class load from PrimaryButtonLambda and the three
 * ComposableBackLambda variants, each under its own fixed integer key with tracking turned off.
 * primaryButtonStyle holds the one built from PrimaryButtonLambda, and secondaryButtonStyle holds
 * the one built from ComposableBackLambda.INSTANCE, which draws the back icon button.
 */
package app.dradelix;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonStyles {
    public static final ComposableLambda primaryButtonStyle;
    public static final ComposableLambda secondaryButtonStyle;

    static {
        ComposableBackLambda emptyContent = ComposableBackLambda.EMPTY_CONTENT;
        ComposableLambdaKt.composableLambdaInstance(-99388974, false, emptyContent);
        PrimaryButtonLambda primaryContent = PrimaryButtonLambda.INSTANCE;
        primaryButtonStyle = ComposableLambdaKt.composableLambdaInstance(-259063207, false, primaryContent);
        ComposableBackLambda secondEmptyContent = ComposableBackLambda.SECOND_EMPTY_CONTENT;
        ComposableLambdaKt.composableLambdaInstance(92064232, false, secondEmptyContent);
        ComposableBackLambda backContent = ComposableBackLambda.INSTANCE;
        secondaryButtonStyle = ComposableLambdaKt.composableLambdaInstance(-292299367, false, backContent);
    }
}
