/*
 * Builds the reel screen's Compose content and its flow collection, plus two plain helpers, one
 * for change detection and one for building effects. ReelContent turns the sink into remembered
 * state and remembers an onBack callback. It then hosts ComposeContentBlock inside CompositionHost
 * with the flow, modifier and state. CollectFlowContent remembers a ReelFlowCollector over the
 * flow and its three collaborators. Both composables merge parameter change bits, skip when all
 * inputs are unchanged, rebuild remembered callbacks only when their inputs change, and register a
 * restart scope that calls them again.
 */
package reels

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.export.ViewStateAccessor
import app.export4.FunctionDispatcher
import app.commands.CoroutineMarker
import app.reel.model.Reel
import app.reel.sink.Action
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.ui.paywall.rememberWebViewState
import util.AppHelpers
import app.ui4.CompositionHost
import app.ui4.ConfirmDialogController
import app.ui4.DialogCallbacks
import app.ui4.StateHolder
import app.datatypes.isEmptyString
import kotlinx.coroutines.flow.Flow

fun CollectFlowContent(
    flow: Flow<*>,
    stateHolder: StateHolder,
    dialogCallbacks: DialogCallbacks,
    confirmController: ConfirmDialogController,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-372086909)
    // Each argument has a three-bit slot (masks 0xe, 0x70, 0x380, 0x1c00); an unset slot is filled
    // from composer.changed with the slot's 4 for changed or 2 for same, e.g. 32 or 16 for
    // stateHolder.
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
    // 1170 = 2+16+128+1024, the same-value bits of all four slots with bit 0 clear; only then, and
    // while skipping, is the body skipped.
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-39294334)
        // Any slot at its changed value (4, 32, 256, 2048) rebuilds the collector, so it is built
        // from the current inputs.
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
    // On invalidation the scope re-invokes this function with the same arguments and changed or 1
    // passed through T.s_2.R.
    composer.endRestartGroup()?.updateScope { c, _ ->
        CollectFlowContent(flow, stateHolder, dialogCallbacks, confirmController, c, T.s_2.R(changed or 1))
    }
}

fun ReelContent(
    state: ReelsScreenState,
    modifier: Modifier,
    flow: Flow<*>,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1606772036)
    // Bit 8 of changed selects changedInstance instead of changed for comparing state.
    var dirty = if ((changed and 6) == 0) (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(flow)) 256 else 128)
    }
    // 146 = 2+16+128, all three slots reported same with bit 0 clear.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val sinkState = T.s_2.L(state.sink, composer)
        val stateHolder = AppHelpers.rememberScopedState(composer)
        composer.startReplaceGroup(2096712516)
        val sinkChanged = composer.changed(sinkState)
        var onBack = composer.rememberedValue()
        // Rebuilt when sinkState is reported changed, so onBack reads the current sink state.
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
        // No key: the dispatcher is created once and kept for this group's lifetime.
        if (contentForeground === Composer.Empty) {
            contentForeground = FunctionDispatcher(5)
            composer.updateRememberedValue(contentForeground)
        }
        contentForeground as Function1<*, *>
        composer.endReplaceGroup()
        CompositionHost.ProvideCompositionLocals(
            fillModifier,
            contentForeground,
            b0.d_2.c(
                1087106039,
                ComposeContentBlock(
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
    composer.endRestartGroup()?.updateScope { c, _ -> ReelContent(state, modifier, flow, c, T.s_2.R(changed or 1)) }
}

/**
 * True only when the reel has frames, some frame has non-empty media, and the reel differs from
 * originalReel apart from updatedAt, which is copied over before comparing. A null originalReel
 * makes the right side null, so any reel with media counts as changed.
 */
fun hasPendingChanges(reel: Reel, originalReel: Reel?): Boolean {
    val hasChanges = reel.frames.isNotEmpty() &&
            !reel.frames.all { it.media.isEmptyString() } && reel != originalReel?.copy(
        updatedAt = reel.updatedAt
    )
    return hasChanges
}

/**
 * Throws ClassCastException unless effectMapper returns an Action. onEvent is the effect's work on the
 * world controller (EcsEffect's function of the app), whose deferred the effect awaits.
 */
fun startLoad(
    state: LoadedState,
    updateBuilder: UpdateBuilder,
    onEvent: (CoroutineMarker) -> Any?
): Updated = updateBuilder.withEffect(
    state,
    updateBuilder.effectMapper.invoke(
        EcsEffect(
            state.app,
            state.graphicsContext.renderControl,
            ReelEventCollector(onEvent, null)
        )
    ) as Action
)

