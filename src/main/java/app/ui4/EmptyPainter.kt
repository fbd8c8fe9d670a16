/*
 * Draws nothing yet reports a 1 by 1 intrinsic size, so whatever area it fills stays blank.
 */
package app.ui4

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

object EmptyPainter : Painter() {
    private val size = Size(1.0f, 1.0f)

    override val intrinsicSize: Size
        get() = size

    override fun DrawScope.onDraw() {
        // No-op
    }
}
