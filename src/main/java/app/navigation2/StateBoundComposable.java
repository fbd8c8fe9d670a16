/*
 * Acts as a composable lambda that renders one screen from the current value of a MutableState,
 * chosen by kind. Kind 0 shows an onboarding screen fed an AnalyzingSource, and kind 1 a toolbar
 * with close fed a LoginState. Any other kind shows an animated detail panel fed a State. The
 * state's value is read during composition, so a new value recomposes this lambda.
 */
package app.navigation2;

import app.login.LoginState;
import app.email.State;
import app.onboarding.OnboardingScreens;
import app.processing.AnalyzingSource;
import app.ui.util.AppHelpers;
import app.flow11.UiHelpersKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateBoundComposable implements Function2 {
    public final int kind;
    public final androidx.compose.runtime.MutableState valueState;

    public StateBoundComposable(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.valueState = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the changed flags' low two bits are 2 and the composer is skipping, the
                // state is not read and the group is skipped. Otherwise the screen is drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // For kind 0 the state must hold an AnalyzingSource; a value of another type
                    // fails the cast with ClassCastException.
                    OnboardingScreens.OnboardingScreen((AnalyzingSource) this.valueState.getValue(), composer, 0);
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // Kind 1 and the default kind wrap their call in a replace group with its own
                    // key, which kind 0 does not do.
                    composerImpl.startReplaceGroup(1958380335);
                    AppHelpers.ToolbarWithClose((LoginState) this.valueState.getValue(), composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    composerImpl.startReplaceGroup(908987134);
                    UiHelpersKt.AnimatedDetailPanel((State) this.valueState.getValue(), composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
