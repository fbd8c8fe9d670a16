/*
 * Captures the arguments of one AppHelpers.ResolutionContent call so Compose can run it again with
 * a new Composer; each invoke repeats the call with the same timeout, Resolution, StateFlow,
 * overlay and modifier.
 */
package app.draw;

import app.datatypes.Resolution;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;


import runtime.ComposerUtils;

import app.ui.nav.AppHelpers;

public final class RecomposeFunction implements Function2 {

    public final long timeoutMillis;
    public final Resolution animator;
    public final StateFlow stateFlow;
    public final OverlayModel overlay;
    public final androidx.compose.ui.Modifier shape;
    public final int changed;

    public RecomposeFunction(long timeoutMillis, Resolution animator, StateFlow stateFlow, OverlayModel overlay, androidx.compose.ui.Modifier shape, int changed) {

        this.timeoutMillis = timeoutMillis;
        this.animator = animator;
        this.stateFlow = stateFlow;
        this.overlay = overlay;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // The flags argument is discarded; the captured changed bits with the low bit set,
        // normalized through ComposerUtils, are passed instead, as the last argument after the
        // composer.
        int changed = ComposerUtils.normalizeFlags(this.changed | 1);
        OverlayModel overlay = this.overlay;
        androidx.compose.ui.Modifier shape = this.shape;
        AppHelpers.ResolutionContent(timeoutMillis, this.animator, this.stateFlow, overlay, shape, composer, changed);
        return Unit.INSTANCE;
    }
}
