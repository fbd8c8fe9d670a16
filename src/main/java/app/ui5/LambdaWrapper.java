/*
 * Stores the arguments of one of four Compose functions and replays that call when invoked with a
 * Composer. The variant field picks the target: the first constructor takes it from the caller,
 * while the other two fix it at 2 and 3. The Composer is the only invoke argument used; the second
 * argument is ignored and the stored flags are passed instead.
 */
package app.ui5;

import app.ui.paywall.PaywallComposablesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.music.select.Slot;


import app.flow11.UiHelpersKt;
import app.belrilio.BelriLioUiState;
import app.util4.CommonUtils;

import music.CategorizedTrack;
import music.LibraryMusicTrack;
import music.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaWrapper implements Function2 {
    /**
     * 0 replays trackSelector, 1 TrackSelectorContent, 2 MusicPickerContent and 3 StateCard.
     */
    public final int variant;
    /**
     * First argument of the replayed call; its runtime type must match the variant, since each
     * branch casts it without checking.
     */
    public final Object state;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Track argument, cast to CategorizedTrack for variants 0 and 1, to Track for 2 and to
     * LibraryMusicTrack otherwise.
     */
    public final Object track;
    public final float value;
    public final Function1 onChange;
    /**
     * Changed bits captured from the original call and reused on every invoke, e.g. 6 is passed to
     * updateChangedFlags as 7.
     */
    public final int changedFlags;

    /**
     * Variant comes from the caller, so this constructor can produce any variant, though the state
     * and track it stores are typed for the track selector calls.
     */
    public LambdaWrapper(PageIndexResult result, androidx.compose.ui.Modifier modifier, CategorizedTrack track, float value, Function1 onChange, int changedFlags, int variant) {
        this.variant = variant;
        this.state = result;
        this.modifier = modifier;
        this.track = track;
        this.value = value;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 2; the callback-before-value order here matches the MusicPickerContent call.
     */
    public LambdaWrapper(Slot slot, Track track, androidx.compose.ui.Modifier modifier, Function1 onChange, float value, int changedFlags) {
        this.variant = 2;
        this.state = slot;
        this.track = track;
        this.modifier = modifier;
        this.onChange = onChange;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 3 for the StateCard call, which takes the same argument order as
     * MusicPickerContent.
     */
    public LambdaWrapper(BelriLioUiState uiState, androidx.compose.ui.Modifier modifier, LibraryMusicTrack track, Function1 onChange, float value, int changedFlags) {
        this.variant = 3;
        this.state = uiState;
        this.modifier = modifier;
        this.track = track;
        this.onChange = onChange;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                // Bit 0 is set on the captured flags before they go through updateChangedFlags; all branches do
                // the same.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                float floatValue = this.value;
                Function1 callback = this.onChange;
                TrackSelectorComposables.trackSelector((TracksContent) this.state, this.modifier, (CategorizedTrack) this.track, floatValue, callback, currentComposer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                float floatValue = this.value;
                Function1 callback = this.onChange;
                UiHelpersKt.TrackSelectorContent((PageIndexResult) this.state, this.modifier, (CategorizedTrack) this.track, floatValue, callback, currentComposer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 callback = this.onChange;
                float floatValue = this.value;
                PaywallComposablesKt.MusicPickerContent((Slot) this.state, (Track) this.track, this.modifier, callback, floatValue, currentComposer, flags);
                return Unit.INSTANCE;
            }
            // Handles variant 3 and any other value, so an unknown variant casts state to
            // BelriLioUiState.
            default: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 callback = this.onChange;
                float floatValue = this.value;
                CommonUtils.StateCard((BelriLioUiState) this.state, this.modifier, (LibraryMusicTrack) this.track, callback, floatValue, currentComposer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
