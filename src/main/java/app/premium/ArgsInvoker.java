/*
 * Holds the arguments of one of four composable calls and replays that call when invoked with a
 * Composer and an Integer. Each constructor fixes the variant, and invoke casts the shared fields
 * back to the types that constructor stored, so a field's meaning follows the variant, not its
 * name. Every branch passes the saved change flags with bit 0 set and returns Unit.
 */
package app.premium;

import app.scroll.ScrollController;

import kotlinx.collections.immutable.PersistentList;

import app.ui4.ColorPickerComposables;
import app.palette.ColorPickerState;
import app.ui4.HexInputFieldKt;

import app.util4.AppUtils;

import androidx.compose.ui.Modifier;

import app.review.SwatchRowKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of four composables. The shared fields change type with variant: 0 holds String and
 * Function0; 1 holds Function1 and Function0; 2 holds Function1 and ColorPickerState; 3 holds
 * PersistentList, ScrollController and Function1.
 */
public final class ArgsInvoker implements Function2 {
    /**
     * Set only by the constructors, which give 0, 1, 2 and 3 in declaration order; invoke sends
     * any value other than 0, 1 or 2 to the swatch row.
     */
    public final int variant;
    /**
     * The one shared field whose type stays fixed: every variant passes this long as the first or
     * second argument of its call.
     */
    public final long $color;
    public final Object $onColorChange;
    public final Object $modifier;
    public final Object $action;
    /**
     * Change flags captured from the original call; invoke never forwards them as they are but
     * sets bit 0 first.
     */
    public final int $changed;

    /**
     * Variant 0, the link text: the String goes into $onColorChange and the Function0 into
     * $action.
     */
    public ArgsInvoker(String str, long j, Modifier modifier, Function0 function0, int i) {
        this.variant = 0;
        this.$onColorChange = str;
        this.$color = j;
        this.$modifier = modifier;
        this.$action = function0;
        this.$changed = i;
    }

    /**
     * Variant 1, the hex input field: the Function0 goes into $action and the Function1 into
     * $onColorChange.
     */
    public ArgsInvoker(long j, Modifier modifier, Function0 function0, Function1 function1, int i) {
        this.variant = 1;
        this.$color = j;
        this.$modifier = modifier;
        this.$action = function0;
        this.$onColorChange = function1;
        this.$changed = i;
    }

    /**
     * Variant 2, the color picker panel: the Function1 goes into $onColorChange and the picker
     * state into $action.
     */
    public ArgsInvoker(Modifier modifier, long j, Function1 function1, ColorPickerState colorPickerState, int i) {
        this.variant = 2;
        this.$modifier = modifier;
        this.$color = j;
        this.$onColorChange = function1;
        this.$action = colorPickerState;
        this.$changed = i;
    }

    /**
     * Variant 3, the swatch row: the list sits in $onColorChange, the scroll controller in
     * $modifier and the callback in $action.
     */
    public ArgsInvoker(long j, PersistentList itemList2, ScrollController scrollController, Function1 function1, int i) {
        this.variant = 3;
        this.$color = j;
        this.$onColorChange = itemList2;
        this.$modifier = scrollController;
        this.$action = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2;
        switch (variant) {
            case 0:
                // In every branch the Integer argument is only checked: getClass throws
                // NullPointerException when it is null, and the cast throws ClassCastException
                // when it is not an Integer.
                composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                // Sets bit 0 of the saved flags, so 4 becomes 5 and 5 stays 5, and lets the
                // Compose runtime's updateChangedFlags adjust them before the call.
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppUtils.LinkText((String)this.$onColorChange, this.$color, (Modifier)this.$modifier, (Function0)this.$action, composer2, updateChangedFlags4);
                break;
            case 1:
                composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                HexInputFieldKt.HexInputField(this.$color, (Modifier)this.$modifier, (Function0)this.$action, (Function1)this.$onColorChange, composer2, updateChangedFlags3);
                break;
            case 2:
                composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ColorPickerComposables.ColorPickerPanel((Modifier)this.$modifier, this.$color, (Function1)this.$onColorChange, (ColorPickerState)this.$action, composer2, updateChangedFlags2);
                break;
            default:
                composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SwatchRowKt.LongSwatchRow(this.$color, (PersistentList)this.$onColorChange, (ScrollController)this.$modifier, (Function1)this.$action, composer2, updateChangedFlags);
        }
        return Unit.INSTANCE;
    }
}
