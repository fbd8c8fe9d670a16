/*
 * Restart lambda that re-runs one of five composables, chosen by kind. It passes two captured
 * booleans, two untyped slots and the changed flags. Each constructor fixes the kind and fills the
 * slots with the types that the matching branch casts them back to. The slots therefore stay
 * consistent only when kind matches what a constructor stored.
 */
package app.ui3;


import runtime.ComposerUtils;


import toggle.Preconditions;

import app.support.AppUtils;

import app.editor.action2.AvailableColor;

import app.filter4.FilterItem;

import app.render2.FilterItemRenderer;

import app.editor5.StoriesMakerComposables;

import app.premium.CustomToggleColors;

import app.reel.model.ReelFrame;

import com.google.android.gms.internal.play_billing.C_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogAction implements Function2 {
    public final int changedBits;
    public final boolean enabled;
    /**
     * Holds a Modifier for every kind except 1, where it holds the toggle's Function1.
     */
    public final Object first;
    public final int kind;
    /**
     * Holds the kind-specific value: a ReelFrame, CustomToggleColors, AvailableColor, FilterItem
     * or Function1 for kinds 0 to 4.
     */
    public final Object second;
    public final boolean visible;

    public DialogAction(androidx.compose.ui.Modifier modifier2, AvailableColor availableColor, boolean z, boolean z2, int i) {
        this.kind = 2;
        this.first = modifier2;
        this.second = availableColor;
        this.enabled = z;
        this.visible = z2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The composer is cast once before the switch because every branch needs it.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                C_2.b((ReelFrame) this.second, this.enabled, this.visible, (androidx.compose.ui.Modifier) this.first, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Preconditions.CustomToggle(this.enabled, this.visible, (CustomToggleColors) this.second, (Function1) this.first, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                AppUtils.MediaItemCell((androidx.compose.ui.Modifier) this.first, (AvailableColor) this.second, this.enabled, this.visible, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                FilterItemRenderer.render((FilterItem) this.second, this.enabled, this.visible, (androidx.compose.ui.Modifier) this.first, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Kind 4 lands here, as does any kind outside 0 to 3.
            default:
                StoriesMakerComposables.MakerBottomBar((androidx.compose.ui.Modifier) this.first, this.enabled, this.visible, (Function1) this.second, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 4; second holds the bottom bar callback.
     */
    public DialogAction(androidx.compose.ui.Modifier modifier2, boolean z, boolean z2, Function1 function1, int i) {
        this.kind = 4;
        this.first = modifier2;
        this.enabled = z;
        this.visible = z2;
        this.second = function1;
        this.changedBits = i;
    }

    /**
     * Generic form for kinds 0 and 3: second takes the ReelFrame or FilterItem, and the kind comes
     * last, after changedBits.
     */
    public DialogAction(Object obj, boolean z, boolean z2, androidx.compose.ui.Modifier modifier2, int i, int i2) {
        this.kind = i2;
        this.second = obj;
        this.enabled = z;
        this.visible = z2;
        this.first = modifier2;
        this.changedBits = i;
    }

    /**
     * Sets kind 1 and stores the callback in first, since this branch needs no Modifier.
     */
    public DialogAction(boolean z, boolean z2, CustomToggleColors customToggleColors, Function1 function1, int i) {
        this.kind = 1;
        this.enabled = z;
        this.visible = z2;
        this.second = customToggleColors;
        this.first = function1;
        this.changedBits = i;
    }
}
