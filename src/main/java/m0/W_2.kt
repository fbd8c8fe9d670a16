// Compose's Shadow under the short name that the compiled-form code builds it with (colour and offset packed).
package m0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

object W_2 {
    /** Shadow(color, offset, blurRadius) */
    @JvmStatic
    @JvmName("a")
    fun a(color: Color, offset: Offset, blurRadius: Float) = Shadow(color, offset, blurRadius)
}
