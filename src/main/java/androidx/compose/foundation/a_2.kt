// Foundation's background and clickable modifiers under the short names that the compiled-form code
// calls (colors as their packed Long; a set bit of mask leaves that argument at its default).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object a_2 {
    @JvmStatic fun b(m: Modifier, color: Long, shape: Shape = RectangleShape) = m.background(Color(color.toULong()), shape)

    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) */
    @JvmStatic fun d(
        m: Modifier, source: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Role?, onClick: Function0<*>, mask: Int
    ) = m.clickable(source, indication, if (mask and 4 != 0) true else enabled, null, if (mask and 16 != 0) null else role) {
        onClick.invoke()
    }

    /** clickable(enabled, onClickLabel, role, onClick) */
    @JvmStatic fun e(m: Modifier, enabled: Boolean, role: Role?, onClick: Function0<*>, mask: Int) =
        m.clickable(if (mask and 1 != 0) true else enabled, null, if (mask and 4 != 0) null else role) { onClick.invoke() }
}
