/*
 * Renders the reel editor's layer screen as a composable body: it runs trim-dialog effects and
 * flow collection, then emits a column holding the editor toolbar and a body chosen from uiState.
 * A loaded state gets a canvas filling the space above a frame strip, a loading state gets a
 * centered progress indicator, and any other state throws. The two toolbar callbacks are
 * remembered and rebuilt only when selection changes. Each node is emitted by hand: start a
 * reusable node, create or reuse it, set its measure policy, locals, hash and modifier, then end
 * it in the reverse order.
 */
package reels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import app.controls.EditorToolbar
import app.dialog.TrimDialogEffects
import app.export.ViewStateAccessor
import app.ui4.ConfirmDialogController
import app.ui4.DialogCallbacks
import app.ui4.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import compat.compose
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.map
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import androidx.compose.ui.Alignment

/**
 * Holds every input the body reads, so invoke takes only the composer and the change flags.
 */
class LayerContent(
    val source: DialogCallbacks,
    val layers: Flow<*>,
    val actions: StateHolder,
    val navigation: ConfirmDialogController,
    val modifier: Modifier,
    val uiState: ReelsScreenState,
    val selection: T.e0_2<Any?>,
    val scope: CoroutineScope
) : Function2<T.n_2, Int, Unit> {
    /**
     * p1 carries the change flags: 2 gives 2 and 3 = 2, so a skipping composer jumps to the group
     * end and keeps the last output. 3 gives 3, so the body recomposes.
     */
    override fun invoke(p0: T.n_2, p1: Int) {
        if ((p1 and 3) == 2 && (p0 as T.r_2).skipping) {
            p0.skipToGroupEnd()
            return
        }
        // The effects and the flow collection run before any layout node is emitted.
        p0.compose { TrimDialogEffects(source) }

        CollectFlowContent(layers, actions, source, navigation, p0, 0)

        val backgroundColor = m0.u_2.e
        val backgroundShape = androidx.compose.ui.graphics.RectangleShape
        val mModifier = Lb.b_2.a0(
            androidx.compose.foundation.a_2.b(modifier, backgroundColor, backgroundShape)
        )

        // Column node holding the toolbar and the state content
        val columnPolicy = B.D_2.a(Arrangement.Top, Alignment.CenterHorizontally, p0, 48)
        // p0 must be a T.r_2, otherwise this cast throws.
        val composer = p0 as T.r_2
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = Lb.b_2.N(p0, mModifier)
        val nodeFactory = E0.i_2.b
        // Paired with the endNode at the end of invoke. The node is created on first insertion and
        // reused on later recompositions.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = E0.i_2.f
        T.s_2.P(p0, columnPolicy, setMeasurePolicy)
        val setLocals = E0.i_2.e
        T.s_2.P(p0, columnLocals, setLocals)
        val setCompositeHash = E0.i_2.i
        // The hash is written only on insertion or when the stored value differs, which avoids a
        // redundant update.
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            s2.q_2.k(columnHash, composer, columnHash, setCompositeHash)
        }
        val setModifier = E0.i_2.c
        T.s_2.P(p0, columnModifier, setModifier)

        // The toolbar's flag is true only when the state is non-empty and its media is fully
        // loaded.
        val layersSet = !uiState.isEmpty && uiState.isMediaFullyLoaded
        val emptyModifier = Modifier
        val toolbarPadding = androidx.compose.foundation.layout.a_2.l(emptyModifier, 20f, 0.0f, 2)

        // Both remembered callbacks sit in one replace group with a fixed key, so their slots stay
        // in the same place across recompositions.
        composer.startReplaceGroup(1031848782)
        val changedFirst = composer.changed(selection)
        var firstCallback = composer.rememberedValue()
        val empty = Composer.Empty
        // The callback is rebuilt when selection changed or the slot is still empty on first
        // composition.
        if (changedFirst || firstCallback == empty) {
            // The two callbacks differ only in the integer passed, 18 here and 19 below.
            firstCallback = ViewStateAccessor(selection, 18)
            composer.updateRememberedValue(firstCallback)
        }
        val onFirstAction = firstCallback as Function0<*>
        val changedSecond = B3.a_2.p(composer, false, 1031853519, selection)
        var secondCallback = composer.rememberedValue()
        if (changedSecond || secondCallback == empty) {
            secondCallback = ViewStateAccessor(selection, 19)
            composer.updateRememberedValue(secondCallback)
        }
        val onSecondAction = secondCallback as Function0<*>
        composer.endReplaceGroup()
        // The toolbar is emitted as the column's first child, above either body.
        EditorToolbar(6, p0, toolbarPadding, onFirstAction, onSecondAction, layersSet)

        // The loaded reel's canvas over its frame strip: the canvas is TimelineContent (PaddedContent, its seven
        // fields: the state, the scope, the sink's state, the canvas's size, the reel's length, whether it plays and
        // where); the other version's body (its panel and overlay holders, its layout, layer slots and effects)
        // stands in LayerContentRoles.kt, which is not built (README).
        if (uiState is LoadedState) {
            composer.startReplaceGroup(1923496995)
            composer.startReplaceGroup(1031869720)
            // Remembered once, so the canvas size survives recomposition.
            var sizeCache = androidx.datastore.preferences.protobuf.b0_2.f(1031882089, composer, false)
            if (sizeCache == empty) {
                // Created only while the slot is empty, starting from Z0.j(0L).
                sizeCache = T.s_2.I(Z0.j(0L), T.X_2.O)
                composer.updateRememberedValue(sizeCache)
            }
            val sizeState = sizeCache as T.e0_2<Any?>
            composer.endReplaceGroup()
            p0.compose {
                val controls = uiState.videoControls
                val latestLayerDuration = controls.totalVideoDuration
                val status = controls.isPlaying.collectAsState()
                // The mapped flow is keyed on currentTime, so it is built again only when that
                // flow changes. 1500 becomes 1.5 seconds, and the value starts at zero.
                val selectedLayerDuration = remember(controls.currentTime) { controls.currentTime.map { it.milliseconds } }.collectAsState(Duration.ZERO)
                val canvas = b0.d_2.c(
                    20249961,
                    PaddedContent(
                        uiState,
                        scope,
                        selection,
                        sizeState,
                        latestLayerDuration,
                        status,
                        selectedLayerDuration
                    ),
                    p0
                )
                Column(Modifier.fillMaxSize()) {
                    // Weight 1 gives the canvas all the height the frame strip leaves.
                    canvas(Modifier.weight(1f).padding(horizontal = 20.dp), currentComposer, 0)
                    FrameStrip(uiState, selection)
                }
            }
            composer.endReplaceGroup()
        } else {
            // Only loaded and loading states are handled, and any other state throws what B3.a_2.h
            // returns.
            if (uiState !is LoadingState) {
                throw B3.a_2.h(1031878414, composer, false)
            }
            composer.startReplaceGroup(1937173637)

            // Full-size box with a centered progress indicator
            val fillModifier = Modifier.fillMaxSize()
            val boxPolicy = B.u_2.e(Alignment.Center, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxModifier = Lb.b_2.N(p0, fillModifier)
            // The box reuses the column's node factory and setters in the same order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            T.s_2.P(p0, boxPolicy, setMeasurePolicy)
            T.s_2.P(p0, boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                s2.q_2.k(boxHash, composer, boxHash, setCompositeHash)
            }
            T.s_2.P(p0, boxModifier, setModifier)
            O.t1_2.b(
                androidx.compose.foundation.layout.d_2.i(emptyModifier, 28f),
                m0.u_2.c,
                2f,
                0L,
                0,
                p0,
                438,
                24
            )
            // The box node closes before its replace group, mirroring the order they were opened
            // in.
            composer.endNode()
            composer.endReplaceGroup()
        }

        // This closes the column node. The throwing branch never reaches this line.
        composer.endNode()
    }
}
