/*
 * Calls q_2.n with the flow and two state holders, then emits a column node with background, shape
 * and insets. Inside the column it places q_2.u with two remembered actions, a 20dp spacer, a
 * weighted box holding FadeVisibility for the Reel in snackbarData, a 40dp spacer, and q_2.e with
 * the sheet's completion state. Nodes are emitted by hand, so every startReusableNode needs a
 * matching endNode in the same order.
 */
package app.reel

import compat.composeValue
import runtime.ComposerUtils.updateChangedFlags
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.StateAction
import app.animation.FadeVisibility
import app.callbacks.StateSetter
import app.common.applyInsets
import app.format.LayoutWeightModifier
import app.layout.Spacers
import app.reel.model.Reel
import app.ui.paywall.ColorUtils
import app.ui.paywall.Shapes
import app.ui4.StateHolder
import app.ui4.MessageNotifier
import kotlin.jvm.internal.q_2
import kotlinx.coroutines.flow.Flow

class ToolbarContent(
    val flow: Flow<*>,
    val scrollState: MessageNotifier,
    val layoutState: StateHolder,
    val visibleState: MutableState<*>,
    val sheetValueState: State<*>,
    val snackbarData: State<*>,
    val actions: ReelHolder,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        val r = p1
        // Skipped when the changed bits report no change and the composer is skipping.
        if ((p2 and 3) == 2 && r.skipping) r.skipToGroupEnd()
        else {
            q_2.n(flow, scrollState, layoutState, p1, 0)
            val f = Modifier.background(ColorUtils.backgroundColor, Shapes.defaultShape).applyInsets()
            val r0 = Alignment.CenterHorizontally
            val columnPolicy = B.D_2.a(Arrangement.Top, r0, p1, 0)

            // Column node
            val columnKeyHash = r.compoundKeyHash
            val columnLocals = r.currentCompositionLocalMap
            val columnModifier = Lb.b_2.N(p1, f)
            val factory = E0.i_2.b
            // Node setup runs in this order: start, create or reuse, then measure policy, locals,
            // key hash and modifier; the box below repeats it with the same factory and setters.
            r.startReusableNode()
            if (r.inserting) r.createNode(factory) else r.useNode()
            val setMeasurePolicy = E0.i_2.f
            T.s_2.P(p1, columnPolicy, setMeasurePolicy)
            val setLocals = E0.i_2.e
            T.s_2.P(p1, columnLocals, setLocals)
            val setKeyHash = E0.i_2.i
            // The key hash is written only when inserting or when the remembered value differs
            // from the current hash.
            if (r.inserting || r.rememberedValue() != columnKeyHash) {
                s2.q_2.k(columnKeyHash, p1, columnKeyHash, setKeyHash)
            }
            val setModifier = E0.i_2.c
            T.s_2.P(p1, columnModifier, setModifier)

            // The cast throws if sheetValueState holds anything other than a CompletionState;
            // complete is true only for CompletionState.Complete.
            val complete = (sheetValueState.value as CompletionState) == CompletionState.Complete
            r.startReplaceGroup(-636718449)
            val changed = r.changed(visibleState)
            var k = r.rememberedValue()
            // Both StateAction instances depend only on visibleState, so they are rebuilt only on
            // first composition or when that state object changes.
            if (changed || k === Composer.Empty) {
                k = StateAction(visibleState, 12)
                r.updateRememberedValue(k)
            }
            r.endReplaceGroup()
            r.startReplaceGroup(-636716945)
            val changed0 = r.changed(visibleState)
            var k0 = r.rememberedValue()
            if (changed0 || k0 === Composer.Empty) {
                k0 = StateAction(visibleState, 13)
                r.updateRememberedValue(k0)
            }
            r.endReplaceGroup()
            q_2.u(0, p1, null, k as Function0<Unit>, k0 as Function0<Unit>, complete)
            r.startReplaceGroup(677000392)
            val f2 = 0
            // f2 is 0, so the spacer adds only 20dp of height.
            Spacers.spacer(p1, Modifier.size(f2.dp, 20.dp))
            r.endReplaceGroup()

            // Box node
            val bx = LayoutWeightModifier.applyWeight(Modifier)
            val boxPolicy = B.u_2.e(Alignment.TopCenter, false)
            val boxKeyHash = r.compoundKeyHash
            val boxLocals = r.currentCompositionLocalMap
            val boxModifier = Lb.b_2.N(p1, bx)
            r.startReusableNode()
            if (r.inserting) r.createNode(factory) else r.useNode()
            T.s_2.P(p1, boxPolicy, setMeasurePolicy)
            T.s_2.P(p1, boxLocals, setLocals)
            if (r.inserting || r.rememberedValue() != boxKeyHash) {
                s2.q_2.k(boxKeyHash, p1, boxKeyHash, setKeyHash)
            }
            T.s_2.P(p1, boxModifier, setModifier)
            // snackbarData.value may be null; the content lambda is ContentLambda kind 0, which
            // casts its item to Reel and its source to ReelHolder, matching actions.
            FadeVisibility(
                snackbarData.value as Reel?,
                null,
                p1.composeValue { rememberComposableLambda(1048248177, true, ContentLambda(actions, 0)) },
                p1,
                384
            )
            // This endNode closes the box, and the final one closes the column.
            r.endNode()

            r.startReplaceGroup(677000392)
            Spacers.spacer(p1, Modifier.size(f2.dp, 40.dp))
            r.endReplaceGroup()
            // The value is read again here, after the box, with the same cast as for complete.
            val s = sheetValueState.value as CompletionState
            r.startReplaceGroup(-636703737)
            val changed1 = r.changed(visibleState)
            var kk = r.rememberedValue()
            if (changed1 || kk === Composer.Empty) {
                // It is remembered against visibleState like the actions above and passed on as a
                // one-argument callback.
                kk = StateSetter(visibleState, 5)
                r.updateRememberedValue(kk)
            }
            r.endReplaceGroup()
            q_2.e(s, null, kk as Function1<Any?, Unit>, p1, 0)
            r.endNode()
        }
    }
}
