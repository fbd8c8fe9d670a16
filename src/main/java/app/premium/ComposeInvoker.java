/*
 * Captures every argument of one AppUtils.PremiumButton call and replays it when invoked with a
 * Composer, passing the five stored Function0 callbacks and the default mask through unchanged.
 */
package app.premium;

import subscription.SubscriptionOffer;

import app.ui4.ColorPalette2;

import androidx.compose.ui.Modifier;

import app.util4.AppUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final Function0 $backAction;
    public final Function0 $continueAction;
    public final Function0 $decorationColor;
    public final Function0 $this$composeItem$iv;
    public final Function0 $value$iv;
    public final SubscriptionOffer $id;
    public final ColorPalette2 $interactionSource;
    public final Modifier $modifier;
    public final int $index;
    public final int $changed;
    public final int $default;
    public final BottomContentStyle $spacing;

    /**
     * Function arguments map in order: the first becomes $continueAction, then $backAction,
     * $decorationColor, $this$composeItem$iv and $value$iv; the last two ints become $changed and
     * $default.
     */
    public ComposeInvoker(SubscriptionOffer subscriptionOffer, Modifier modifier, int i, BottomContentStyle bottomContentStyle, ColorPalette2 colorPalette2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i2, int i3) {
        this.$id = subscriptionOffer;
        this.$modifier = modifier;
        this.$index = i;
        this.$spacing = bottomContentStyle;
        this.$interactionSource = colorPalette2;
        this.$continueAction = function0;
        this.$backAction = function02;
        this.$decorationColor = function03;
        this.$this$composeItem$iv = function04;
        this.$value$iv = function05;
        this.$changed = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only $changed gets bit 0 set, so 2 becomes 3, while $default is passed as given; the
        // Integer argument is checked first, and a null one throws NullPointerException.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        AppUtils.PremiumButton(this.$id, this.$modifier, this.$index, this.$spacing, this.$interactionSource, this.$continueAction, this.$backAction, this.$decorationColor, this.$this$composeItem$iv, this.$value$iv, (Composer) obj, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
