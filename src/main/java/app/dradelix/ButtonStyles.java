package app.dradelix;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * primaryButtonStyle wraps PrimaryButtonLambda. secondaryButtonStyle wraps the close-icon variant
 * of ComposableBackLambda.
 */
public abstract class ButtonStyles {
    public static final ComposableLambda primaryButtonStyle;
    public static final ComposableLambda secondaryButtonStyle;

    static {
        ComposableBackLambda emptyContent = ComposableBackLambda.EMPTY_CONTENT;
        new ComposableLambda(false, -99388974, emptyContent);
        PrimaryButtonLambda primaryContent = PrimaryButtonLambda.INSTANCE;
        primaryButtonStyle = new ComposableLambda(false, -259063207, primaryContent);
        ComposableBackLambda secondEmptyContent = ComposableBackLambda.SECOND_EMPTY_CONTENT;
        new ComposableLambda(false, 92064232, secondEmptyContent);
        ComposableBackLambda backContent = ComposableBackLambda.INSTANCE;
        secondaryButtonStyle = new ComposableLambda(false, -292299367, backContent);
    }
}
