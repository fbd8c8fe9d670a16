/*
 * Draws one list entry from a ColoredLabel pair. The pair's text becomes a bold label and its
 * color fills a fixed-height box behind it.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A full-width colored row with a text label. */
object ItemRow {
    @Composable
    fun render(item: ColoredLabel) {
        // The first component is the label text and the second is the background color, so the
        // order of the pair's components matters.
        val (text, color) = item
        // The box is 72 dp tall and spans the full width, with the item's color filled in a square
        // shape.
        Box(
            modifier = Modifier.height(72.dp).fillMaxWidth(1.0f).background(color, RectangleShape)
        ) {
            // The label is centered vertically at the start edge, inset 16 dp, in white 14 sp
            // bold.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterStart).padding(16.dp),
                style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            )
        }
    }
}
