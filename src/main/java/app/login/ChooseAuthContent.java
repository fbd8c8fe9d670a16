package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sign-in choice destination's content (compiled form): ChooseAuthScreen over the screen's
 * state holder. useAlternate is the theme flag the destination chose the theme by.
 */
public final class ChooseAuthContent implements Function2 {
    public final boolean useAlternate;
    public final int variant;
    public final State uiState;

    public ChooseAuthContent(boolean useAlternate, int variant, State uiState) {
        this.useAlternate = useAlternate;
        this.variant = variant;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ChooseAuthScreenKt.ChooseAuthScreen(variant, uiState, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
