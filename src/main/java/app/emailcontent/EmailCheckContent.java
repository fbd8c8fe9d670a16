package app.emailcontent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The check-e-mail destination's content (compiled form): EmailCheckScreen over the step's state holder.
 * useAlternate is the theme flag the destination chose the theme by; kind 2 is this screen (the only one the
 * destination makes).
 */
public final class EmailCheckContent implements Function2 {
    public final boolean useAlternate;
    public final State uiState;
    public final int kind;

    public EmailCheckContent(boolean useAlternate, State uiState, int kind) {
        this.useAlternate = useAlternate;
        this.uiState = uiState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmailCheckScreenKt.EmailCheckScreen(uiState, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
