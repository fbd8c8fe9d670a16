// Compose's TextStyle under the short name that the compiled-form code builds it with (the colour, size and alignment
// as the packed values it passes; the fields the reels maker's duration label gives).
package N0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

object L_2 {
    /** TextStyle(color, fontSize, fontWeight, shadow, textAlign) */
    @JvmStatic
    @JvmName("a")
    fun a(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, shadow: Shadow?, textAlign: TextAlign) =
        TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, shadow = shadow, textAlign = textAlign)
}
