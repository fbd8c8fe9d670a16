/*
 * Draws a shape's outline as a shadow: a fill in the given color, softened by a blur mask filter
 * and shifted by an offset. It is passed as a draw lambda that runs on a DrawScope.
 */
package app.ui4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class BlurShadowDrawer(
    private val color: Color,
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val shadow: Outline
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val localOffsetX = offsetX
        val localOffsetY = offsetY

        val paint = Paint().apply {
            color = this@BlurShadowDrawer.color
            // We get the native paint to set the MaskFilter
            val frameworkPaint = asFrameworkPaint()
            // The radius is converted with the scope's density, e.g. 4.dp at density 2.5 gives 10
            // px. At 0 or less no mask filter is set, so the shadow has hard edges.
            val blurPx = with(drawScope) { blurRadius.toPx() }
            if (blurPx > 0f) {
                frameworkPaint.maskFilter = android.graphics.BlurMaskFilter(
                    blurPx,
                    android.graphics.BlurMaskFilter.Blur.NORMAL
                )
            }
        }

        drawScope.drawContext.canvas.apply {
            try {
                // Saving first lets restore undo the translation, so later drawing on this canvas
                // is not shifted.
                save()
                translate(
                    with(drawScope) { localOffsetX.toPx() },
                    with(drawScope) { localOffsetY.toPx() }
                )
                drawOutline(shadow, paint)
            } finally {
                restore()
            }
        }
    }
}
