/*
 * Captures the arguments of one UiUtils.showOfferList call and replays it when invoked with a
 * Composer and an Integer, passing every stored value in constructor order.
 */
package app.premium;

import java.util.List;

import app.store.EntryStore;

import app.sizes.ItemSize;

import app.util2.UiUtils;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsInvoker implements Function2 {
    public final float $animatedOpacity;
    public final EntryStore $colors;
    public final ItemSize $config;
    public final VerticalSubscriptionItemStyle $decorationColor;
    public final Function1 $interactionSource;
    public final int $changed;
    public final Modifier $modifier;
    public final Function1 $onCharAdded;
    public final List $text;

    /**
     * Arguments map in order: Modifier, EntryStore, List, float, ItemSize and style, then the
     * first Function1 into $onCharAdded, the second into $interactionSource, and the flags into
     * $changed.
     */
    public ParamsInvoker(Modifier modifier, EntryStore mutableState2, List list, float f, ItemSize itemConfig, VerticalSubscriptionItemStyle verticalSubscriptionItemStyle, Function1 function1, Function1 function12, int i) {
        this.$modifier = modifier;
        this.$colors = mutableState2;
        this.$text = list;
        this.$animatedOpacity = f;
        this.$config = itemConfig;
        this.$decorationColor = verticalSubscriptionItemStyle;
        this.$onCharAdded = function1;
        this.$interactionSource = function12;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer is unboxed with intValue, which throws NullPointerException on null; the
        // flags get bit 0 set, so 16 becomes 17, before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiUtils.showOfferList(this.$modifier, this.$colors, this.$text, this.$animatedOpacity, this.$config, this.$decorationColor, this.$onCharAdded, this.$interactionSource, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
