/*
 * Restart block that redraws a piece of option text with its enabled state. When kind is 0 it
 * calls OnboardingWidgetsKt.OptionText, and for any other kind it calls
 * PickerComponents.showSelectableText, both with the captured text, flag and change flags.
 */
package app.onboarding.analyzing2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui4.PickerComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import widgets.OnboardingWidgetsKt;

public final class BlockText implements Function2 {
    public final int kind;
    public final String text;
    public final boolean enabled;
    public final int flags;
    /**
     * Arguments come in the order text, flags, kind, enabled, which differs from the field order.
     */
    public BlockText(String str, int i, int i2, boolean flag) {
       
        this.kind = i2;
        this.text = str;
        this.enabled = flag;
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
                OnboardingWidgetsKt.OptionText(this.text, this.enabled, composer
                 , changed);
                return unit;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                unit = Unit.INSTANCE;
                PickerComponents.showSelectableText(this.text, this.enabled, composer
                 , changed);
                return unit;
            }
        }
    }
}
