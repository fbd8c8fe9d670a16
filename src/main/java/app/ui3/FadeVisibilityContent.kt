/*
 * Composes one Box node whose modifier fills the size, is built from 0.3f, Palette.base and
 * RectangleShape, and carries a remembered click handler, then emits a single child aligned to the
 * Box's center.
 */
package app.ui3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.actions.ActionLambda
import app.theme.Palette
import app.util.Outlines
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object FadeVisibilityContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val e = Modifier
        val c = Modifier.fillMaxSize()
        val r = composer as T.r_2
        // Remembered click handler of the scrim.
        r.startReplaceGroup(972245946)
        var onClick = r.rememberedValue()
        // ActionLambda(14) is created only while the slot holds Composer.Empty, so later
        // recompositions reuse the stored instance.
        if (onClick == Composer.Empty) {
            onClick = ActionLambda(14)
            r.updateRememberedValue(onClick)
        }
        val function = onClick as () -> Unit
        // Closes the group opened before reading the slot, keeping the remembered value at a fixed
        // position.
        r.endReplaceGroup()
        val scrim = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.a_2.e(c, false, null, function, 6),
            m0.u_2.b(0.3f, Palette.base),
            androidx.compose.ui.graphics.RectangleShape,
        )
        // Box node: measure policy, composition locals, key hash and modifier.
        val measurePolicy = B.u_2.e(Alignment.TopStart, false)
        val keyHash = r.compoundKeyHash
        val locals = r.currentCompositionLocalMap
        val modifier = Lb.b_2.N(r, scrim)
        val factory = E0.i_2.b
        r.startReusableNode()
        // A node is created only while inserting; on recomposition the existing node is reused and
        // only its properties are set below.
        if (r.inserting) {
            r.createNode(factory)
        } else {
            r.useNode()
        }
        T.s_2.P(r, measurePolicy, E0.i_2.f)
        T.s_2.P(r, locals, E0.i_2.e)
        val setKeyHash = E0.i_2.i
        // The key hash is written on insertion or when the stored value differs, so an unchanged
        // hash is left as is.
        if (r.inserting || r.rememberedValue() != keyHash) {
            Outlines.updateKeyHash(keyHash, r, keyHash, setKeyHash)
        }
        T.s_2.P(r, modifier, E0.i_2.c)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val color = m0.u_2.e
        O.t1_2.b(
            boxScope.a(
                androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.i(e, 44), 6),
                Alignment.Center,
            ),
            color,
            2,
            0L,
            0,
            r,
            432,
            24,
        )
        // Closes the node opened by startReusableNode, after the child has been emitted into it.
        r.endNode()
        return Unit
    }
}
