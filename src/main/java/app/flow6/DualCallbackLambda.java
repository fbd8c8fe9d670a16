/*
 * Restart lambda for composables that take a Modifier and two Function0 callbacks. Called with a
 * Composer and an Integer, it re-invokes the composable chosen by kind with the captured values
 * and returns Unit. Kind 0 goes to renderAutoDismissMessage, 1 to OnboardingButtons and every
 * other value to BackTopBar.
 */
package app.flow6;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.paywall.PaywallComposablesKt;
import app.ui4.TextInputDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualCallbackLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier content;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int flags;

    /**
     * The parameter order differs from the field order and kind comes last. Swapping flags and
     * kind at a call site still compiles but silently picks a different target.
     */
    public DualCallbackLambda(androidx.compose.ui.Modifier content, Function0 onFirst, Function0 onSecond, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        switch (kind) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 first = this.onFirst;
                Function0 second = this.onSecond;
                ProjectListScreens.renderAutoDismissMessage(this.content, first, second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 first = this.onFirst;
                Function0 second = this.onSecond;
                PaywallComposablesKt.OnboardingButtons(this.content, first, second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 first = this.onFirst;
                Function0 second = this.onSecond;
                TextInputDialogKt.BackTopBar(this.content, first, second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
