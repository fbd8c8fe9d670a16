/*
 * Acts as a composable content lambda keyed by kind: kind 0 throws, and any other kind shows the
 * paywall onboarding screen. Its two callbacks are StartupAction instances over the same
 * controller. Kind 3 navigates to login, and kind 4 falls into StartupAction's default onboarding
 * route. Each callback is remembered in its own replace group so that recompositions reuse it.
 */
package app.navigation2;

import app.ui.paywall.PaywallComposablesKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

public final class ContentComposable implements Function2 {
    public final int kind;
    public final NavHostController router;

    public ContentComposable(NavHostController controller, int kind) {
        this.kind = kind;
        this.router = controller;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0, the analyzing video screen, is not built yet (ContentComposableRoles.java).
            case 0:
                throw new kotlin.NoWhenBranchMatchedException();
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the changed flags' low two bits are 2 and the composer is skipping, the
                // group is skipped. For example, flags of 2 with a skipping composer go to
                // skipToGroupEnd, while flags of 0 or a composer that is not skipping draw the
                // screen.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    androidx.compose.runtime.Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(-1129901571);
                    NavHostController controller = this.router;
                    boolean changed = composerImpl.changedInstance(controller);
                    Object remembered = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The callback is rebuilt only when the controller instance changed or the
                    // slot is still empty. Recompositions with the same controller therefore hand
                    // the screen the same lambda object.
                    if (changed || remembered == empty) {
                        remembered = new StartupAction(controller, 3);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(-1129895590);
                    boolean changedAgain = composerImpl.changedInstance(controller);
                    Object rememberedNext = composerImpl.rememberedValue();
                    if (changedAgain || rememberedNext == empty) {
                        rememberedNext = new StartupAction(controller, 4);
                        composerImpl.updateRememberedValue(rememberedNext);
                    }
                    composerImpl.endReplaceGroup();
                    PaywallComposablesKt.OnboardingScreen(function0, (Function0) rememberedNext, composerImpl, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
