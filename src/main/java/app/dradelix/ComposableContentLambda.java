/*
 * Restarts one of four composables with the argument and changed mask captured at construction;
 * Compose invokes it with a Composer and a second argument that is ignored. variant picks the
 * target: 0 calls StoriesPreview with a StateProvider, 1 calls ActionContent with a Function0, 2
 * calls StateFlowContent with a MutableStateFlow, and any other value calls SavedStateContent with
 * a SavedStateContext. Every path sets the mask's lowest bit and passes it through
 * ComposerUtils.updateChangedFlags.
 */
package app.dradelix;

import app.actions.ActionContentKt;
import runtime.ComposerUtils;
import androidx.compose.runtime.internal.ComposableLambda;
import app.service.ComposeLambdaHolder;
import app.state.SavedStateContext;
import app.stateflow.StateFlowContentKt;
import app.ui.paywall.IconPainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ComposableContentLambda implements Function2 {
    public final int variant;
    public final Object argument;
    public final int changed;

    /**
     * argument must have the type that the chosen variant casts to, or invoke throws
     * ClassCastException.
     */
    public ComposableContentLambda(int changed, int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object argument = this.argument;
        int changed = this.changed;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        switch (this.variant) {
            case 0: {
                // Setting bit 0 first means that a captured mask of 6 reaches updateChangedFlags
                // as 7, while a mask that is already odd stays unchanged.
                int updatedChanged = ComposerUtils.updateChangedFlags(changed | 1);
                StoriesPreviewKt.StoriesPreview((StateProvider) argument, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedChanged = ComposerUtils.updateChangedFlags(changed | 1);
                ActionContentKt.ActionContent((Function0) argument, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedChanged = ComposerUtils.updateChangedFlags(changed | 1);
                ComposableLambda lambda = ComposeLambdaHolder.lambda;
                StateFlowContentKt.StateFlowContent((MutableStateFlow) argument, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = ComposerUtils.updateChangedFlags(changed | 1);
                IconPainter.SavedStateContent((SavedStateContext) argument, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes variant at 2, so the flow always goes to StateFlowContent.
     */
    public ComposableContentLambda(MutableStateFlow flow, int changed) {
        this.variant = 2;
        ComposableLambda lambda = ComposeLambdaHolder.lambda;
        this.argument = flow;
        this.changed = changed;
    }
}
