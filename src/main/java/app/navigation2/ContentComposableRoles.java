/*
 * Composes one of two onboarding destinations as a Kotlin Function2 over (Composer, changed
 * flags), and kind picks which one. Each branch first checks whether it may skip. If it may not,
 * it remembers StartupAction callbacks keyed on the NavHostController instance and passes them to
 * a screen. Kind 0 hands one callback (StartupAction kind 0) to the analyzing video screen. Every
 * other kind hands two callbacks (kinds 3 and 4) to the onboarding screen. A callback is built
 * again only on first composition or when a different controller instance is seen.
 */
package app.navigation2;

// ContentComposable's kind 0 (the analyzing video screen), which nothing makes. Not built: it waits on
// app.onboarding.AnalyzingVideoScreenKt, which no file defines (the graph's analyzing route shows app.ui.MenuLambda's
// AnalyzingScreenHost).

import app.ui.paywall.PaywallComposablesKt;
import app.onboarding.AnalyzingVideoScreenKt;

import T.X_2;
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
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The group is skipped only when the low two bits of the changed flags equal 2 and
                // the composer allows skipping. Any other value forces the body to run.
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // Every startReplaceGroup must pair with endReplaceGroup. The remembered slot
                    // read in between belongs to this group.
                    composerImpl.startReplaceGroup(-2088645843);
                    NavHostController controller = this.router;
                    // changedInstance compares the controller by identity with the one stored at
                    // the last composition, then records the new one.
                    boolean changed = composerImpl.changedInstance(controller);
                    Object remembered = composerImpl.rememberedValue();
                    // A new StartupAction is built and stored only when h(controller) returns true
                    // or L() returns the Composer.Empty marker; otherwise the stored one is reused.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new StartupAction(controller, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    composerImpl.endReplaceGroup();
                    // Receives the callback remembered above, so the same instance is passed while
                    // the controller stays the same.
                    AnalyzingVideoScreenKt.AnalyzingVideoScreen((Function0) remembered, composerImpl, 0);
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    composerImpl.startReplaceGroup(-1129901571);
                    NavHostController controller = this.router;
                    boolean changed = composerImpl.changedInstance(controller);
                    Object remembered = composerImpl.rememberedValue();
                    // rememberedValue returns this marker for a slot that has never been written.
                    X_2 empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        remembered = new StartupAction(controller, 3);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    // A separate group holds the second remembered callback, so the kind-4 action
                    // has its own slot.
                    composerImpl.startReplaceGroup(-1129895590);
                    // The controller is checked again because this group stores its own copy of
                    // it.
                    boolean changedAgain = composerImpl.changedInstance(controller);
                    Object rememberedNext = composerImpl.rememberedValue();
                    if (changedAgain || rememberedNext == empty) {
                        rememberedNext = new StartupAction(controller, 4);
                        composerImpl.updateRememberedValue(rememberedNext);
                    }
                    composerImpl.endReplaceGroup();
                    // The kind-3 callback goes first and the kind-4 callback second.
                    PaywallComposablesKt.OnboardingScreen(function0, (Function0) rememberedNext, composerImpl, 0);
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                // Function2 must return a value, so Unit.INSTANCE stands in for Kotlin's Unit.
                return Unit.INSTANCE;
            }
        }
    }
}
