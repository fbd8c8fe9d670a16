/*
 * Strokes the held shape in one color, with corners rounded by Android's CornerPathEffect at
 * cornerRadius; the effect, style and Stroke are rebuilt on every invocation, so each draw pays
 * for fresh objects.
 */
package app.draw

import android.graphics.CornerPathEffect
import app.canvas.DrawScope
import app.canvas.Stroke
import app.graphics.DrawStyle
import app.graphics.PathEffectHolder

class CornerEffectDraw(
    private val shape: PathEffectHolder,
    private val color: Long,
    private val strokeWidth: Float,
    private val cornerRadius: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val cornerPathEffect = CornerPathEffect(cornerRadius)
        val drawStyle = DrawStyle(cornerPathEffect)
        val stroke = Stroke(strokeWidth, 0.0f, 0, 0, drawStyle, 14)
        DrawScope.drawPath(drawScope, shape, this.color, stroke, 52)
    }
}
