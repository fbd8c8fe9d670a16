/*
 * Stores the arguments of one of two composable calls and replays it with a Composer. Variant 0
 * shows a subscription list from an EntryStore with a Function1 action, and variant 1 draws a
 * questionnaire button from a String label, a b_2 value and a Function0 click handler. The shared
 * fields change type with the variant, and invoke casts them back.
 */
package app.premium;

import app.store.EntryStore;

import androidx.compose.ui.Modifier;

import app.onboarding.QuestionnaireButton;

import app.util2.UiUtils;

import r0.b_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchInvoker implements Function2 {
    public final int variant;
    /**
     * Holds an EntryStore in variant 0 and a String in variant 1.
     */
    public final Object $content;
    public final boolean isSelected;
    public final boolean isPrimary;
    public final Object $style;
    public final Modifier $icon;
    /**
     * Holds a Function1 in variant 0 and a Function0 in variant 1; the cast in invoke throws
     * ClassCastException if the wrong kind is stored.
     */
    public final Function fontResId;
    public final int $changed;

    /**
     * Sets variant 1 itself: the booleans are stored as isSelected then isPrimary, the b_2 value
     * in $style and the click handler in fontResId.
     */
    public DispatchInvoker(String str, Modifier modifier, b_2 painter, boolean z, boolean z2, Function0 function0, int i) {
        this.variant = 1;
        this.$content = str;
        this.$icon = modifier;
        this.$style = painter;
        this.isSelected = z;
        this.isPrimary = z2;
        this.fontResId = function0;
        this.$changed = i;
    }

    /**
     * Sets variant 0: purchaseInProgress goes into isSelected and isEnrolled into isPrimary, and
     * invoke passes them back in that order.
     */
    public DispatchInvoker(EntryStore entryStore, boolean purchaseInProgress, boolean isEnrolled, VerticalSubscriptionItemStyle primaryColor, Modifier modifier, Function1 onAction, int i) {
        this.variant = 0;
        this.$content = entryStore;
        this.isSelected = purchaseInProgress;
        this.isPrimary = isEnrolled;
        this.$style = primaryColor;
        this.$icon = modifier;
        this.fontResId = onAction;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        // Any variant other than 0 draws the questionnaire button.
        switch (this.variant) {
            case 0: {
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                // Sets bit 0 of the saved flags, so 6 becomes 7; the Integer argument is checked
                // through getClass, and a null one throws NullPointerException.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                modifier = this.$icon;
                Function1 onSubscribeAction = (Function1)this.fontResId;
                UiUtils.showSubscriptionList((EntryStore)this.$content, this.isSelected, this.isPrimary, (VerticalSubscriptionItemStyle)this.$style, modifier, onSubscribeAction, composer2, updateChangedFlags);
                break;
            }
            default: {
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                modifier = this.$icon;
                Function0 clickHandler = (Function0)this.fontResId;
                QuestionnaireButton.drawButton((String)this.$content, modifier, (b_2)this.$style, this.isSelected, this.isPrimary, clickHandler, composer2, updateChangedFlags);
            }
        }
        return Unit.INSTANCE;
    }
}
