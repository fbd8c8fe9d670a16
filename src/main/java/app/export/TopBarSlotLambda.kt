/*
 * Draws the export top bar's content as a full-width row spread with SpaceBetween, holding a back
 * button and a share slot. ShareScreens.TopBar builds it with the three-argument constructor, and
 * invoke then runs with scope, composer and flags like a composable lambda. Only kind 0 emits
 * anything; other kinds return Unit without drawing. The back action is remembered as an
 * ActionLambda keyed on onNavigateBack. The share action goes into a kind-0 SlotLambda whose
 * content is passed to FadeVisibility together with highlighted.
 */
package app.export

import androidx.compose.foundation.layout.fillMaxWidth
import app.reel.StateKeys
import app.animation.FadeVisibility
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

/**
 * Top bar and grid slot content, chosen by kind. Kinds 0 and 1 cast onNavigateBack and onShare to
 * click actions. Any other kind casts onNavigateBack to a state holder and onShare to the grid
 * items, so callers must pass matching types or the casts fail.
 * Built: kind 0 (the story export's top bar); the rest wait in TopBarSlotLambdaRoles.kt.
 */
class TopBarSlotLambda(
    val kind: Int,
    val onNavigateBack: Any?,
    val onShare: Any?,
    val highlighted: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind at 0, the only branch invoke draws.
     */
    constructor(onNavigateBack: Function0<*>, onShare: Function0<*>, highlighted: Boolean) :
        this(0, onNavigateBack, onShare, highlighted)

    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        val companion = Modifier
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val composerArg = composer as T.n_2
                val flagBits = (flags as Number).toInt()
                // Skips only when bit 4 is set and bit 0 is clear while the composer is skipping.
                // Flags 16 skip, while 17 or 0 draw.
                if ((flagBits and 0x11) == 16 && (composerArg as T.r_2).skipping) {
                    composerArg.skipToGroupEnd()
                } else {
                    val rowModifier = companion.fillMaxWidth(1.0f)
                    val measurePolicy = B.k0_2.a(Arrangement.SpaceBetween, Alignment.Top, composerArg, 6)
                    val composerImpl = composerArg as T.r_2
                    // Emits the row node and applies its policy, locals and modifier.
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = Lb.b_2.N(composerArg, rowModifier)
                    val constructor = E0.i_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    T.s_2.P(composerArg, measurePolicy, E0.i_2.f)
                    T.s_2.P(composerArg, localMap, E0.i_2.e)
                    val setKeyHash = E0.i_2.i
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    T.s_2.P(composerArg, materialized, E0.i_2.c)
                    composerImpl.startReplaceGroup(116382505)
                    val onBack = onNavigateBack as Function0<*>
                    val changed = composerImpl.changed(onBack)
                    var remembered = composerImpl.rememberedValue()
                    // The back wrapper is rebuilt only when onBack changes or the slot is still
                    // empty, so the click target keeps one instance across passes.
                    if (changed || remembered == empty) {
                        remembered = ActionLambda(0, onBack)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    O.x0_2.a(onClick, null, true, null, StateKeys.stateKeyA, composerArg, 24960, 10)
                    // The share button goes through a kind-0 SlotLambda and then to
                    // FadeVisibility, which receives highlighted first. The back button is emitted
                    // before it, so it comes first in the row.
                    val content = b0.d_2.c(-671981670, SlotLambda(0, onShare as Function0<*>), composerArg)
                    FadeVisibility(highlighted, null, content, composerArg, 384, 2)
                    composerImpl.endNode()
                }
                return Unit
            }
        }
        // Any kind other than 0 ends here without emitting a node.
        return Unit
    }
}
