/*
 * Composes a column by hand: it emits one layout node and sets its measure policy, composition
 * locals, key hash and modifier. It then composes the I7.b_2.f call, the lazy frame row filled by
 * a remembered SlotRowContent, and the call that takes state.panel, before closing the node.
 */
package app.ui3

import T.e0_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import reels.LoadedState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

internal class ScreenContent(
    private val loadedState: LoadedState,
    private val listState: LazyListState,
    private val isEnabled: Boolean,
    private val onEvent: (Any?) -> Unit,
    private val onConfirm: () -> Unit,
    private val scrollPositionState: e0_2<*>,
    private val enabledState: e0_2<*>
) : (T.n_2, Int) -> Unit {
    override fun invoke(composer: T.n_2, changed: Int) {
        // nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && (composer as T.r_2).skipping) {
            composer.P()
        } else {
            val base = Modifier
            val modifier = androidx.compose.foundation.layout.d_2.d(
                Lb.b_2.P(base).fillMaxWidth(1.0f),
                if (loadedState.panel.isExpanded) 144f else 88f
            )
            val measurePolicy = B.D_2.a(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val composerImpl = composer as T.r_2
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = Lb.b_2.N(composer, modifier)
            val factory = E0.i_2.b

            // emits the layout node of the root column
            composerImpl.startReusableNode()
            // Inserting means this node is new in the composition, so one is built from factory;
            // otherwise the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            T.s_2.P(composer, measurePolicy, E0.i_2.f)
            T.s_2.P(composer, localMap, E0.i_2.e)
            val setKeyHash = E0.i_2.i
            // The hash is written only on insertion or when the stored value differs from keyHash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
            }
            T.s_2.P(composer, materialized, E0.i_2.c)

            // Group keys are fixed integers that Compose matches across recompositions; each start
            // needs its matching end in the same order.
            composerImpl.startReplaceGroup(677000392)
            I7.b_2.f(composer, androidx.compose.foundation.layout.d_2.j(base, 0f, 12f))
            composerImpl.endReplaceGroup()

            val rowModifier = androidx.compose.foundation.layout.d_2.d(
                base.fillMaxWidth(1.0f),
                80f
            )
            val horizontalPadding = 20f
            val padding = androidx.compose.foundation.layout.a_2.b(horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
            val arrangement = B.n_2.g(8f)

            composerImpl.startReplaceGroup(2017446274)
            val state = loadedState
            // Non-short-circuit or makes every changed call run, so each one records its current
            // value for the next comparison.
            val invalid = composerImpl.changedInstance(state) or composerImpl.changed(isEnabled) or
                composerImpl.changed(onEvent) or composerImpl.changed(onConfirm)
            var rowContent = composerImpl.rememberedValue()
            // scrollPositionState and enabledState are not keys: the remembered SlotRowContent
            // keeps the instances it was built with until one of the four keys changes or nothing
            // is stored yet.
            if (invalid || rowContent == Composer.Empty) {
                rowContent = SlotRowContent(state, isEnabled, onEvent, onConfirm, scrollPositionState, enabledState)
                composerImpl.updateRememberedValue(rowContent)
            }
            @Suppress("UNCHECKED_CAST")
            val content = rowContent as (LazyListScope) -> Unit
            composerImpl.endReplaceGroup()

            W6.l_2.d(rowModifier, listState, padding, false, arrangement, null, null, false, content, composer, 24966, 232)
            com.google.android.gms.internal.play_billing.C_2.h(state.panel, state, onEvent, composer, 0)
            // Closes the node opened by startReusableNode; the frame row and panel call composed
            // before it become its children.
            composerImpl.endNode()
        }
    }
}
