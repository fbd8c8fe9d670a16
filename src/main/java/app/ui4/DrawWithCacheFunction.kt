package app.ui4

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Builds the outline of [shape] enlarged by [offset] and draws a [BlurShadowDrawer]
 * behind the content with it.
 */
class DrawWithCacheFunction(
    val offset: Pair<Dp, Dp>,
    val shape: CornerBasedShape,
    val color: Color,
    val blurRadius: Float,
    val spread: Float,
    val alpha: Float,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val offsetX = offset.first.value
        val offsetY = offset.second.value
        // Offsets are in dp, so they are scaled by density before being added to the pixel size.
        // With offset (4.dp, 2.dp), density 2.5 and a 100×40 px size, the outline is 110×45 px.
        val width = scope.density * offsetX + scope.size.width
        val height = scope.size.height
        val shadowSize = Size(width, scope.density * offsetY + height)
        val layoutDirection = scope.layoutDirection
        val outline = shape.createOutline(shadowSize, layoutDirection, scope)
        // The shadow is drawn behind the content, so the content is painted over it.
        return scope.onDrawBehind(BlurShadowDrawer(color, blurRadius, spread, alpha, outline))
    }
}
