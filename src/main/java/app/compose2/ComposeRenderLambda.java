/*
 * Stores the arguments for one of three composable calls and replays the chosen call when invoked
 * with a Composer and an Integer. Kind 0 goes to TrackSelectionComposables.trackSelectionContent
 * with a track list and scroll state. Kind 1 goes to PaywallComposablesKt.MusicPickerStateContent
 * with a slot and a track. Any other kind goes to SliderComposables.content with two Function1
 * arguments and a float range. Only one int is kept: it is or-ed with 1, passed through
 * updateChangedFlags and handed on as the single flags argument.
 */
package app.compose2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.music.select.Slot;

import app.range.ClosedFloatRange;
import app.ui.paywall.PaywallComposablesKt;


import kotlinx.collections.immutable.PersistentList;
import music.Track;

import slider.SliderComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderLambda implements Function2 {
    /**
     * Set by the constructor used: 0 for the track list, 1 for the slot and 2 for the slider. Kind
     * 2 is handled by invoke's default branch.
     */
    public final int kind;
    public final Object size;
    public final androidx.compose.ui.Modifier state;
    /**
     * density and first hold different types per kind: a Track and a LazyListState for kind 0, a
     * Track and a Function0 for kind 1, and a Function1 and a ClosedFloatRange for kind 2.
     */
    public final Object density;
    public final Object first;
    /**
     * The float every call receives. In each call it sits at the position where its constructor
     * took it relative to the Function1.
     */
    public final float onChange;
    /**
     * The Function1 every call receives. In kind 2 it is the first of the slider's two Function1
     * arguments, and density holds the second.
     */
    public final Function1 extra;
    public final int callback;

    /**
     * The LazyListState goes in first and the float in onChange. invoke passes them in constructor
     * order.
     */
    public ComposeRenderLambda(PersistentList itemList, androidx.compose.ui.Modifier modifier2, Track track, LazyListState scrollController, float f, Function1 function1, int i) {
        this.kind = 0;
        this.size = itemList;
        this.state = modifier2;
        this.density = track;
        this.first = scrollController;
        this.onChange = f;
        this.extra = function1;
        this.callback = i;
    }

    /**
     * The Function0 goes in first. invoke passes it before extra, while the float follows,
     * matching this constructor's order.
     */
    public ComposeRenderLambda(Slot slot, androidx.compose.ui.Modifier modifier2, Track track, Function0 function0, Function1 function1, float f, int i) {
        this.kind = 1;
        this.size = slot;
        this.state = modifier2;
        this.density = track;
        this.first = function0;
        this.extra = function1;
        this.onChange = f;
        this.callback = i;
    }

    /**
     * Storage differs from parameter order: function2 goes in size, function12 in density and the
     * range in first. invoke casts each back before calling the slider.
     */
    public ComposeRenderLambda(Function2 function2, float f, Function1 function1, Function1 function12, ClosedFloatRange closedFloatRange, androidx.compose.ui.Modifier modifier2, int i) {
        this.kind = 2;
        this.size = function2;
        this.onChange = f;
        this.extra = function1;
        this.density = function12;
        this.first = closedFloatRange;
        this.state = modifier2;
        this.callback = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.callback;
                // Example: callback 0 becomes 1 and callback 4 becomes 5 before
                // updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                TrackSelectionComposables.trackSelectionContent((PersistentList) this.size, this.state, (Track) this.density, (LazyListState) this.first, this.onChange, this.extra, composer2, changedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = this.callback;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                PaywallComposablesKt.MusicPickerStateContent((Slot) this.size, this.state, (Track) this.density, (Function0) this.first, this.extra, this.onChange, composer3, changedFlags2);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int i3 = this.callback;
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                // size holds the Function2 only for kind 2, so this cast relies on the kind set by
                // the third constructor.
                Function2 function2 = (Function2) this.size;
                ClosedFloatRange closedFloatRange = (ClosedFloatRange) this.first;
                androidx.compose.ui.Modifier modifier2 = this.state;
                SliderComposables.content(function2, this.onChange, this.extra, (Function1) this.density, closedFloatRange, modifier2, composer4, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
