/*
 * Restart block that re-runs one of two analyzing-screen composables with the state, click
 * callback and change flags it captured. When kind is 0 it draws
 * OnboardingWidgetsKt.AnalyzingStateContent, and for any other value it draws
 * AnalyzingScreenKt.AnalyzingScreen.
 */
package app.onboarding.analyzing2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.OnboardingWidgetsKt;

public final class BlockAction implements Function2 {
    public final int kind;
    public final AnalyzingState content;
    public final Function0 onClick;
    public final int flags;
    /**
     * The third argument becomes flags and the fourth becomes kind, so callers must pass them in
     * that order.
     */
    public BlockAction(AnalyzingState analyzingState, Function0 function0, int i, int i2) {
    this.kind = i2;
        this.content = analyzingState;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        int i = this.kind;
        Composer composer = (Composer) obj;
        
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                unit = Unit.INSTANCE;
                OnboardingWidgetsKt.AnalyzingStateContent(this.content, this.onClick,
                 composer, changed);
                return unit;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                unit = Unit.INSTANCE;
                AnalyzingScreenKt.AnalyzingScreen(this.content, this.onClick,
                 composer, changed);
                return unit;
            }
        }
    }
}
