/*
 * Paints the bitmap stretched to the canvas size with BlendMode.DstOut, so the image's opaque
 * pixels erase what was already drawn beneath it.
 */
package app.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

class ImagePainter(private val image: ImageBitmap, override val intrinsicSize: Size) : Painter() {

    override fun DrawScope.onDraw() {
        // Sizes round to the nearest pixel, so 100.6 becomes 101.
        val canvasWidth = size.width.roundToInt()
        val canvasHeight = size.height.roundToInt()

        val imageSize = IntSize(canvasWidth, canvasHeight)

        drawImage(
            image,
            dstSize = imageSize,
            blendMode = BlendMode.DstOut,
        )
    }
}
