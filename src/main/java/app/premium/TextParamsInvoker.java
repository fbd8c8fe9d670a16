/*
 * Captures the arguments of one UiUtils.showOfferItem call and replays it with a Composer, in the
 * same order they were given to the constructor.
 */
package app.premium;

import subscription.SubscriptionOffer;

import androidx.compose.ui.Modifier;

import app.util2.UiUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextParamsInvoker implements Function2 {
    public final long $animatedOpacity;
    public final String $centerCrop;
    public final boolean $config;
    public final VerticalSubscriptionItemStyle $decorationColor;
    public final Function1 $interactionSource;
    public final int $changed;
    public final SubscriptionOffer $text;
    public final Modifier $this_run;

    /**
     * Arguments map in order: the String into $centerCrop, the offer into $text, the boolean into
     * $config, the Modifier into $this_run and the long into $animatedOpacity, then the style, the
     * callback and the flags.
     */
    public TextParamsInvoker(String str, SubscriptionOffer subscriptionOffer, boolean z, Modifier modifier, long j, VerticalSubscriptionItemStyle verticalSubscriptionItemStyle, Function1 function1, int i) {
        this.$centerCrop = str;
        this.$text = subscriptionOffer;
        this.$config = z;
        this.$this_run = modifier;
        this.$animatedOpacity = j;
        this.$decorationColor = verticalSubscriptionItemStyle;
        this.$interactionSource = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved flags before updateChangedFlags, so 2 becomes 3; the Integer
        // argument is unboxed with intValue, and a null one throws NullPointerException.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiUtils.showOfferItem(this.$centerCrop, this.$text, this.$config, this.$this_run, this.$animatedOpacity, this.$decorationColor, this.$interactionSource, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
