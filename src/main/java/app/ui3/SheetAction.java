/*
 * Restart lambda that re-runs one of three composables, chosen by kind. Each call passes the
 * updated changed flags, the composer, the captured Modifier and the visible flag, in that order.
 */
package app.ui3;


import runtime.ComposerUtils;


import app.flow8.InAppUpdateContent;

import app.onboarding.OnboardingScreens;

import com.google.android.gms.internal.play_billing.C_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetAction implements Function2 {
    public final int changedBits;
    public final androidx.compose.ui.Modifier modifier;
    public final int kind;
    public final boolean visible;

    /**
     * Fixed to kind 2, the paging indicator; arguments arrive as changedBits, modifier, visible.
     */
    public SheetAction(int i, androidx.compose.ui.Modifier modifier2, boolean z) {
        this.kind = 2;
        this.visible = z;
        this.modifier = modifier2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 goes to C_2.k, kind 1 to AppLogoIcon and anything else to PagingIndicatorItem.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                C_2.k(ComposerUtils.updateChangedFlags(this.changedBits | 1), composer2, this.modifier, this.visible);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                InAppUpdateContent.AppLogoIcon(ComposerUtils.updateChangedFlags(this.changedBits | 1), composer22, this.modifier, this.visible);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                OnboardingScreens.PagingIndicatorItem(ComposerUtils.updateChangedFlags(this.changedBits | 1), composer23, this.modifier, this.visible);
                return Unit.INSTANCE;
        }
    }

    /**
     * Generic form where the kind is the last argument, after changedBits; any value other than 0
     * or 1 behaves as kind 2.
     */
    public SheetAction(androidx.compose.ui.Modifier modifier2, boolean z, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier2;
        this.visible = z;
        this.changedBits = i;
    }
}
