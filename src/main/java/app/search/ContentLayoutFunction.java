/*
 * Restart callback for AppUtilsKt.ItemGrid: it keeps every argument of the original call and, when
 * the composer invokes it, replays that call with the same values.
 */
package app.search;

import compose.Composer2;
import compose.ComposerUtils;

import app.ui.common.AppUtilsKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

import state.StateHolder;

public final class ContentLayoutFunction implements Function2 {
    public final Function1 content;
    public final int changed;
    public final int defaultFlags;
    public final int flags;
    public final ImmutableList modifier;
    public final StateHolder key;
    public final androidx.compose.ui.Modifier state;

    /**
     * changed and defaultFlags become ItemGrid's last two integer arguments; only changed is
     * altered on replay, with bit 0 set and then normalised by updateChangedFlags.
     */
    public ContentLayoutFunction(StateHolder key, androidx.compose.ui.Modifier state, int flags, ImmutableList modifier, Function1 function1, int changed, int defaultFlags) {
        this.key = key;
        this.state = state;
        this.flags = flags;
        this.modifier = modifier;
        this.content = function1;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer2 = (Composer2) obj;
        ((Integer) obj2).intValue();
        // Argument order must match ItemGrid's parameter list exactly, since positions, not field
        // names, route each stored value.
        AppUtilsKt.ItemGrid(this.key, this.state, this.flags, this.modifier, this.content, composer2, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
