package app.ui4

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Builds the outline of [shape] enlarged by [offset] and draws a [BlurShadowDrawer]
 * behind the content with it. The offset is in dp and the colour packed, as the compiled-form callers pass them
 * (q_2.v, the reels maker's playback bar; ActionButtons kind 1); blurRadius, spread and alpha are dp as well, the
 * drawer's blur radius and its x and y shift.
 */
class DrawWithCacheFunction(
    val offset: Pair<Float, Float>,
    val shape: CornerBasedShape,
    val color: Long,
    val blurRadius: Float,
    val spread: Float,
    val alpha: Float,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val offsetX = offset.first
        val offsetY = offset.second
        // Offsets are in dp, so they are scaled by density before being added to the pixel size.
        // With offset (4.dp, 2.dp), density 2.5 and a 100×40 px size, the outline is 110×45 px.
        val width = scope.density * offsetX + scope.size.width
        val height = scope.size.height
        val shadowSize = Size(width, scope.density * offsetY + height)
        val layoutDirection = scope.layoutDirection
        val outline = shape.createOutline(shadowSize, layoutDirection, scope)
        // The shadow is drawn behind the content, so the content is painted over it.
        return scope.onDrawBehind(BlurShadowDrawer(Color(color.toULong()), blurRadius.dp, spread.dp, alpha.dp, outline))
    }
}
