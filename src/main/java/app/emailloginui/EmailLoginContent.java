package app.emailloginui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import app.login.viewmodel.EmailLoginViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The e-mail destination's content (compiled form): EmailLoginScreen over the view model and its state holder.
 * useAlternate is the theme flag the destination chose the theme by.
 */
public final class EmailLoginContent implements Function2 {
    public final boolean useAlternate;
    public final EmailLoginViewModel viewModel;
    public final State uiState;

    public EmailLoginContent(boolean useAlternate, EmailLoginViewModel viewModel, State uiState) {
        this.useAlternate = useAlternate;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmailLoginScreenKt.EmailLoginScreen(viewModel, uiState, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
