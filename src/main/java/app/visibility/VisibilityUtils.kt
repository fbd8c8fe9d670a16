/*
 * renderVisible passes the nullable rect to visibilityProvider and hands the result, with the
 * content in a ContentSlot, to s_2.a inside a restart group. It skips that work when neither
 * argument changed. onVisibilityChanged adds a SwitchableComposable, built from the callback and
 * l, to the receiver modifier.
 */
package app.visibility

import T.K_2
import T.X_2
import T.n_2
import T.r_2
import T.s_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import app.composables.ContentSlot
import app.recompose.RestartBlock
import app.media2.MessageSupplier
import app.ui4.SwitchableComposable
import b0.c_2
import kotlin.jvm.functions.Function1
import l0.d_2

object VisibilityUtils {
    val visibilityProvider = K_2(
        X_2.O,
        MessageSupplier(15)
    )

    fun renderVisible(rect: d_2?, content: c_2, composer: n_2, changed: Int) {
        val r = composer as r_2
        r.startRestartGroup(1698591610)
        // The low bits (mask 6) hold the rect's change state; when they are unset, 4 marks a
        // changed rect and 2 an unchanged one. For example, changed 0 with an equal rect gives 2.
        val i = if ((changed and 6) == 0) {
            (if (r.changed(rect)) 4 else 2) or changed
        } else changed
        // Bits 0x30 hold the content's state in the same way, with 32 for changed and 16 for
        // unchanged; both unchanged gives 2 or 16 = 18.
        val i2 = if ((changed and 0x30) == 0) {
            i or (if (r.changedInstance(content)) 32 else 16)
        } else i
        // With both arguments unchanged (masked bits equal 18) and r.skipping true, the body is
        // skipped.
        if ((i2 and 0x13) == 18 && r.skipping) {
            r.skipToGroupEnd()
        } else {
            val provider = visibilityProvider
            val value = rect
            val k = provider.a(value)
            s_2.a(k, b0.d_2.c(1995269818, ContentSlot(content, 4), r), r, 56)
        }
        // When a restart scope is returned, a RestartBlock with the same rect, changed and content
        // lets this call run again by itself.
        val u0 = r.endRestartGroup()
        if (u0 != null) {
            u0.updateScope(RestartBlock(rect, changed, 18, content) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }

    fun onVisibilityChanged(receiver: Modifier, l: Long, block: Function1<Any, Unit>): Modifier {
        return Lb.b_2.u(
            receiver,
            NoInspectorInfo,
            SwitchableComposable(block, l, 1)
        )
    }
}
