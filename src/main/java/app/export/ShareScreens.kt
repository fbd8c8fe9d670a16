// The remembered scope holder (runtime.CoroutineHolder) is the runtime's published-internal class.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.export

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import app.actions.StateAction
import app.color.GuardedState
import app.theme.AppBarColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.safeDrawingPadding

/**
 * The story export screen (ExportScreen) and its top bar; the slots and the bottom bar wait in ShareScreensRoles.kt.
 */
object ShareScreens {

    /**
     * Builds the export screen from four states derived from exportState. It keeps one
     * ExportController on its own coroutine scope, starts collecting flow, and lays out a
     * full-size box with the scaffold and the host overlay. The caller's flags carry per-parameter
     * change bits and are handed back unchanged on recomposition.
     */
    fun ExportScreen(exportState: ExportState, modifier: Modifier, flow: Flow<*>, composer: T.n_2, flags: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(1814417070)
        // Bits 0x6 hold exportState's change state. When the caller left them unset, the composer
        // is asked, with bit 0x8 choosing changedInstance over changed, and 4 (changed) or 2
        // (unchanged) is stored.
        var dirty = if ((flags and 6) == 0) {
            val stateChanged = if ((flags and 8) == 0) composerImpl.changed(exportState) else composerImpl.changedInstance(exportState)
            (if (stateChanged) 4 else 2) or flags
        } else {
            flags
        }
        // Marks modifier as never changed, so it cannot block a skip; its value is settled in the
        // defaults block below.
        dirty = dirty or 0x30
        if ((flags and 0x180) == 0) {
            val flowChanged = if ((flags and 0x200) == 0) composerImpl.changed(flow) else composerImpl.changedInstance(flow)
            dirty = dirty or (if (flowChanged) 256 else 128)
        }
        val resolvedModifier: Modifier
        // Skips only when bit 0 is clear and both exportState and flow were unchanged. For
        // example, dirty 2 | 0x30 | 128 = 0xB2, and 0xB2 and 0x93 gives 0x92 = 146, so the body is
        // skipped while the composer is skipping.
        if ((dirty and 0x93) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            resolvedModifier = modifier
        } else {
            composerImpl.startDefaults()
            val companion = Modifier
            // Unless bit 0x1 of flags is set and z() returns false, the passed modifier is
            // replaced by Modifier.
            if ((flags and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = companion
            }
            composerImpl.endDefaults()
            // Every ExportStateSelector below reads from this result, with indexes 0 to 3 feeding
            // dialogState, listState, previewState and toolbarState.
            val stateHolder = T.s_2.L(exportState, composerImpl)
            composerImpl.startReplaceGroup(-600321781)
            var dialogSlot = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // Created only on the first pass, so the derived state keeps the stateHolder captured
            // then and later passes reuse it.
            if (dialogSlot == empty) {
                dialogSlot = derivedStateOf(ExportStateSelector(stateHolder, 0))
                composerImpl.updateRememberedValue(dialogSlot)
            }
            val dialogState = dialogSlot as T.b1<Any?>
            composerImpl.endReplaceGroup()
            val scopeSlot = composerImpl.rememberedValue()
            // Reuses the remembered holder when there is one, else builds one. Either way only its
            // coroutineScope is kept, and the value must be a runtime.CoroutineHolder or the cast
            // fails.
            val coroutineScope: CoroutineScope = ((if (scopeSlot == empty) {
                androidx.datastore.preferences.protobuf.b0_2.d(T.M_2.i(kotlin.coroutines.EmptyCoroutineContext, composerImpl), composerImpl)
            } else {
                scopeSlot
            }) as runtime.CoroutineHolder).coroutineScope
            composerImpl.startReplaceGroup(-600318120)
            var controllerSlot = composerImpl.rememberedValue()
            // One controller for the slot's lifetime, bound to the scope above and a fresh
            // GuardedState. Since it is never rebuilt, changedInstance(controller) in the effect
            // keys stays false after the first pass.
            if (controllerSlot == empty) {
                controllerSlot = ExportController(coroutineScope, GuardedState())
                composerImpl.updateRememberedValue(controllerSlot)
            }
            val controller = controllerSlot as ExportController
            var backSlot = androidx.datastore.preferences.protobuf.b0_2.f(-600315801, composerImpl, false)
            // onBack wraps dialogState in a StateAction and is built once, so the same instance
            // reaches the call below on every pass.
            if (backSlot == empty) {
                backSlot = StateAction(dialogState, 0)
                composerImpl.updateRememberedValue(backSlot)
            }
            val onBack = backSlot as Function0<*>
            composerImpl.endReplaceGroup()
            I6.a_2.a(false, onBack, composerImpl, 48, 1)
            composerImpl.startReplaceGroup(-600312351)
            // Rebuilds the effect when flow counts as changed. 256 in bits 0x180 always does. 128
            // alone does not, since 0x80 xor 0x180 is 256, not above it. 128 with 0x200 set gives
            // 0x300, so changedInstance(flow) decides. The plain or also runs
            // changedInstance(controller) every time.
            val changed = ((((dirty and 0x380) xor 0x180) > 256 && composerImpl.changedInstance(flow)) || (dirty and 0x180) == 256) or
                composerImpl.changedInstance(controller)
            var effectSlot = composerImpl.rememberedValue()
            if (changed || effectSlot == empty) {
                effectSlot = FlowCollector(flow, controller, null)
                composerImpl.updateRememberedValue(effectSlot)
            }
            val effect = effectSlot as Function2<*, *, *>
            composerImpl.endReplaceGroup()
            T.M_2.f(flow, controller, effect, composerImpl)
            composerImpl.startReplaceGroup(-600296564)
            // The list, preview and toolbar states are each derived once, like dialogState, from
            // selectors 1, 2 and 3.
            var listSlot = composerImpl.rememberedValue()
            if (listSlot == empty) {
                listSlot = derivedStateOf(ExportStateSelector(stateHolder, 1))
                composerImpl.updateRememberedValue(listSlot)
            }
            val listState = listSlot as T.b1<Any?>
            var previewSlot = androidx.datastore.preferences.protobuf.b0_2.f(-600286350, composerImpl, false)
            if (previewSlot == empty) {
                previewSlot = derivedStateOf(ExportStateSelector(stateHolder, 2))
                composerImpl.updateRememberedValue(previewSlot)
            }
            val previewState = previewSlot as T.b1<Any?>
            var toolbarSlot = androidx.datastore.preferences.protobuf.b0_2.f(-600275975, composerImpl, false)
            if (toolbarSlot == empty) {
                toolbarSlot = derivedStateOf(ExportStateSelector(stateHolder, 3))
                composerImpl.updateRememberedValue(toolbarSlot)
            }
            val toolbarState = toolbarSlot as T.b1<Any?>
            composerImpl.endReplaceGroup()
            // The resolved modifier comes before fillMaxSize, so the box fills its space whatever
            // modifier came through.
            val filled = resolvedModifier.then(Modifier.fillMaxSize())
            // Emits the box node that holds the scaffold and the host overlay.
            val boxPolicy = B.u_2.e(Alignment.TopStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = Lb.b_2.N(composerImpl, filled)
            val constructor = E0.i_2.b
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            T.s_2.P(composerImpl, boxPolicy, E0.i_2.f)
            T.s_2.P(composerImpl, localMap, E0.i_2.e)
            val setKeyHash = E0.i_2.i
            // The key hash is written only when the node is new or the remembered value differs
            // from the current compoundKeyHash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
            }
            T.s_2.P(composerImpl, materialized, E0.i_2.c)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The scaffold gets safeDrawingPadding on a fresh Modifier rather than the resolved
            // one. Its top bar reads toolbarState and dialogState, and its content reads all four
            // derived states.
            O.G1_2.a(
                companion.safeDrawingPadding(), null,
                b0.d_2.c(400938307, ScaffoldTopBar(0, toolbarState, dialogState), composerImpl),
                null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                b0.d_2.c(-1203348758, ScaffoldContent(listState, previewState, toolbarState, dialogState, 0), composerImpl),
                composerImpl, 384, 12582912, 131066,
            )
            // Emitted after the scaffold, so it is the later child of the box and is aligned with
            // Alignment.TopCenter.
            work.constraints.Context2.provide(
                controller.snackBarState,
                boxScope.a(companion, Alignment.TopCenter).fillMaxWidth(1.0f).wrapContentHeight(),
                ComposableSingletons.HostContent,
                composerImpl,
                384,
            )
            composerImpl.endNode()
        }
        // When endRestartGroup returns a scope, it gets a RecomposeLambda holding the same
        // exportState, the resolved modifier, flow and the original flags.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(RecomposeLambda(exportState, resolvedModifier, flow, flags, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    /**
     * Lays out the top bar by passing a zero elevation and a kind-0 TopBarSlotLambda, built from
     * its three arguments, into the bar call, then re-registers itself for recomposition.
     */
    fun TopBar(highlighted: Boolean, onNavigateBack: Function0<*>, onShare: Function0<*>, composer: T.n_2, flags: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(235211033)
        // Change bits are highlighted in 0x6 (4 changed, 2 not), onNavigateBack in 0x30 (32 or 16)
        // and onShare in 0x180 (256 or 128), each filled in only when the caller left it unset.
        var dirty = if ((flags and 6) == 0) {
            (if (composerImpl.changed(highlighted)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onNavigateBack)) 32 else 16)
        }
        val fullDirty = if ((flags and 0x180) == 0) dirty or (if (composerImpl.changedInstance(onShare)) 256 else 128) else dirty
        // With all three unchanged, 2 | 16 | 128 = 146 and bit 0 is clear, so the bar is skipped
        // while the composer is skipping; any changed argument or a set bit 0 forces a redraw.
        if ((fullDirty and 0x93) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val elevation = 0f
            O.y_2.b(
                null,
                m0.u_2.e,
                AppBarColors.content.value.toLong(),
                elevation,
                null,
                b0.d_2.c(-1882295224, TopBarSlotLambda(onNavigateBack, onShare, highlighted), composerImpl),
                composerImpl,
                199728,
                17,
            )
        }
        // TopBarRecompose is given the original flags rather than fullDirty, along with the three
        // arguments.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(TopBarRecompose(highlighted, onNavigateBack, onShare, flags, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }
}
