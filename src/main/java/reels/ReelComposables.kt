package reels

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.export.ForwardingLambda
import app.export.RecomposeLambda
import app.export.ViewStateAccessor
import app.export4.FunctionDispatcher
import app.glrender.GraphicsContext
import app.reel.model.Reel
import app.reel.sink.Action
import app.reel.sink.Sink
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.ui.EffectDispatcher
import app.ui.paywall.rememberWebViewState
import app.ui.util.AppHelpers
import app.ui4.CompositionHost
import app.ui4.ConfirmDialogController
import app.ui4.DialogCallbacks
import app.ui4.StateHolder
import app.util4.AppUtils
import assets2.isEmptyString
import com.google.android.gms.internal.play_billing.C_2
import dispatch.BatchLambda
import effects.SinkRestartLambda
import kotlinx.coroutines.flow.Flow

/**
 * Shared top-level reducers that differ only in the selector passed in.
 */
val ZERO_CONFIG = ReelsStateReducer(0)
val ONE_CONFIG = ReelsStateReducer(1)
val TWO_CONFIG = ReelsStateReducer(2)

fun CollectFlowContent(
    flow: Flow<*>,
    stateHolder: StateHolder,
    dialogCallbacks: DialogCallbacks,
    confirmController: ConfirmDialogController,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-372086909)
    // Each parameter owns three bits: flow bits 1 to 3, stateHolder 4 to 6, dialogCallbacks 7 to
    // 9, confirmController 10 to 12. A slot the caller left at zero is filled by comparing with
    // the stored value.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(flow)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(stateHolder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(dialogCallbacks)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(confirmController)) 2048 else 1024)
    }
    // 0x493 picks bit 0 and the "unchanged" bit of each slot; 1170 means all four parameters are
    // unchanged and nothing forces a recomposition.
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-39294334)
        // If any parameter is reported changed (slot value 0b10), the collector is rebuilt so it
        // never holds earlier arguments.
        val invalid = (dirty and 0xe) == 4 || (dirty and 0x70) == 32 || (dirty and 0x380) == 256 || (dirty and 0x1c00) == 2048
        var block = composer.rememberedValue()
        if (invalid || block === Composer.Empty) {
            val collector = ReelFlowCollector(flow, stateHolder, dialogCallbacks, confirmController)
            composer.updateRememberedValue(collector)
            block = collector
        }
        block as Function2<*, *, *>
        composer.endReplaceGroup()
        T.M_2.d(
            composer,
            flow,
            block
        )
    }
    // Lets the runtime re-run this function with the same arguments when only its scope is
    // invalidated; changed is passed on unmodified.
    composer.endRestartGroup()?.updateScope(
        BatchLambda(
            flow,
            stateHolder,
            dialogCallbacks,
            confirmController,
            changed,
            2
        )
    )
}

fun ReelContent(
    state: ReelsScreenState,
    modifier: Modifier,
    flow: Flow<*>,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1606772036)
    // When bit 3 is set, state is compared by instance (changedInstance) instead of by equals.
    var dirty = if ((changed and 6) == 0) (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(flow)) 256 else 128)
    }
    // 0x93 covers bit 0 and the state, modifier and flow slots; 146 means all three are unchanged
    // and none forced.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // Bit 0 marks a forced recomposition. With valid defaults, the defaults block is skipped.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val sinkState = T.s_2.L(state.sink, composer)
        val stateHolder = AppHelpers.rememberScopedState(composer)
        composer.startReplaceGroup(2096712516)
        val sinkChanged = composer.changed(sinkState)
        var onBack = composer.rememberedValue()
        // The back handler is rebuilt whenever sinkState changes.
        if (sinkChanged || onBack === Composer.Empty) {
            onBack = ViewStateAccessor(sinkState, 17)
            composer.updateRememberedValue(onBack)
        }
        onBack as Function0<*>
        composer.endReplaceGroup()
        I6.a_2.a(
            false,
            onBack,
            composer,
            0,
            1
        )
        val dialogCallbacks = rememberWebViewState(composer)
        val fillModifier = Modifier.fillMaxSize()
        composer.startReplaceGroup(2096718351)
        var contentForeground = composer.rememberedValue()
        // FunctionDispatcher(5) captures nothing from this scope, so it is remembered once without
        // keys.
        if (contentForeground === Composer.Empty) {
            contentForeground = FunctionDispatcher(5)
            composer.updateRememberedValue(contentForeground)
        }
        contentForeground as Function1<*, *>
        composer.endReplaceGroup()
        // 438 puts 0b011 (static) into each of the first three argument slots, since those values
        // are built or remembered here.
        CompositionHost.ProvideCompositionLocals(
            fillModifier,
            contentForeground,
            b0.d_2.c(
                1087106039,
                MatrixHolder(
                    stateHolder,
                    dialogCallbacks,
                    flow,
                    modifier,
                    state,
                    sinkState
                ),
                composer
            ),
            composer,
            438
        )
    }
    composer.endRestartGroup()?.updateScope(
        RecomposeLambda(
            state,
            modifier,
            flow,
            changed,
            7
        )
    )
}

fun GraphicsContent(graphicsContext: GraphicsContext, modifier: Modifier, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1433788227)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(graphicsContext)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Forwards the graphicsContext and modifier bits unchanged; 0x180 marks the literal false
        // in slot 2 as static.
        C_2.d(
            graphicsContext, modifier,
            false,
            composer,
            dirty and 0x70 or (dirty and 0xe or 0x180)
        )
    }
    composer.endRestartGroup()?.updateScope(
        ForwardingLambda(
            graphicsContext,
            changed,
            3,
            modifier
        )
    )
}

fun SinkEffect(
    sink: Sink,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-944831937)
    val dirty = if ((changed and 6) == 0) (if (if ((changed and 8) == 0) composer.changed(sink) else composer.changedInstance(sink)) 4 else 2) or changed else changed
    // Bits 0 and 1 are the force bit and sink's "unchanged" bit, so 2 means unchanged and not
    // forced.
    if ((dirty and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val key = Unit
        composer.startReplaceGroup(1013106651)
        // With the instance flag set, sink is rechecked by identity, so a new but equal instance
        // still replaces the effect.
        val invalid = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.changedInstance(sink))
        var effect = composer.rememberedValue()
        if (invalid || effect === Composer.Empty) {
            val dispatcher = EffectDispatcher(sink, 6)
            composer.updateRememberedValue(dispatcher)
            effect = dispatcher
        }
        effect as Function1<*, *>
        composer.endReplaceGroup()
        AppUtils.ObserveLifecycleUnit(
            key,
            null,
            effect,
            composer,
            6
        )
    }
    composer.endRestartGroup()?.updateScope(
        SinkRestartLambda(
            changed,
            2,
            sink
        )
    )
}

/**
 * Throws ClassCastException unless effectMapper returns an Updated. Events raised by the effect
 * reach onEvent.
 */
fun startLoad(
    state: LoadedState,
    updateBuilder: UpdateBuilder,
    onEvent: Function1<ReelEvent, Unit>
): Action = UpdateBuilder.withEffect(
    state,
    updateBuilder.effectMapper.invoke(
        EcsEffect(
            state.app,
            state.graphicsContext.renderControl,
            ReelEventCollector(onEvent)
        )
    ) as Updated
)

/**
 * True only when there is at least one frame, some frame has media, and reel differs from
 * originalReel apart from updatedAt. With originalReel null, any such reel counts as changed. A
 * reel whose frames all lack media returns false even if it differs from originalReel.
 */
fun hasPendingChanges(reel: Reel, originalReel: Reel?): Boolean {
    val hasChanges = reel.frames.isNotEmpty() &&
            !reel.frames.all { isEmptyString(it.media) } && reel != originalReel?.copy(
        updatedAt = reel.updatedAt
    )
    return hasChanges
}
