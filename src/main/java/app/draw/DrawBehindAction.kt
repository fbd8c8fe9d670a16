/*
 * Acts as one of two callbacks picked by the constructor used. The overload taking interpolators
 * sets kind 1, which queues a delay and then a TextAlphaAnimation on an AnimationSequence. The
 * overload taking a painter and selection sets kind 0, which fills a rect on a DrawScope and draws
 * the painter rotated and translated. Fields keep their names but change meaning with the kind.
 */
package app.draw

import app.animation5.AnimationDsl
import app.animation.easing.Interpolator2
import app.animation.step.AnimationSequence
import story.TextAlphaAnimation
import app.canvas.DrawScope
import app.media11.ResourceHolder
import app.support.HashUtils

class DrawBehindAction private constructor(
    private val kind: Int,
    private val color: Long,
    private val strokeWidth: Float,
    private val offset: Long,
    private val radius: Float,
    private val shadowColor: Long,
    private val layer: ImagePainter?,
    private val selection: SelectionState?,
    private val interpolator: Interpolator2?,
    private val interpolatorEnd: Interpolator2?,
) : (Any) -> Any {

    constructor(
        shadowColor: Long,
        strokeWidth: Float,
        offset: Long,
        interpolator: Interpolator2?,
        radius: Float,
        color: Long,
        interpolatorEnd: Interpolator2?,
    ) : this(1, color, strokeWidth, offset, radius, shadowColor, null, null, interpolator, interpolatorEnd)

    constructor(
        shadowColor: Long,
        layer: ImagePainter?,
        selection: SelectionState?,
        offset: Long,
        strokeWidth: Float,
        radius: Float,
        color: Long,
    ) : this(0, color, strokeWidth, offset, radius, shadowColor, layer, selection, null, null)

    /**
     * The argument must match the kind, a DrawScope for kind 0 and an AnimationSequence otherwise,
     * or the cast throws ClassCastException; both branches return Unit.
     */
    override fun invoke(p1: Any): Any {
        val scope = p1
        when (kind) {
            0 -> {
                val drawScope = scope as DrawScope
                // In kind 0 shadowColor is the rect's fill color, while in kind 1 the same field
                // is the delay passed to AnimationDsl.delay.
                DrawScope.drawRect(drawScope, shadowColor, 0L, 0L, 0f, null, 126)
                val painter = layer
                if (painter != null) {
                    // The !! means a non-null layer requires a non-null selection; offset is
                    // passed with this angle to rotate, and strokeWidth and radius become the x
                    // and y translation.
                    val rotation = selection!!.getRotation()
                    val node = drawScope.drawContext()
                    val l = node.size()
                    // The save comes before any transform so HashUtils.restore in the outer
                    // finally undoes the rotation even if drawing throws, and the inner finally
                    // reverses the translate first to keep the undo order nested.
                    node.canvas().save()
                    try {
                        (node.transform as ResourceHolder).rotate(rotation, offset)
                        (drawScope.drawContext().transform as ResourceHolder).translate(strokeWidth, radius)
                        try {
                            painter.draw(drawScope, color, 1.0f, null)
                        } finally {
                            (drawScope.drawContext().transform as ResourceHolder).translate(-strokeWidth, -radius)
                        }
                    } finally {
                        HashUtils.restore(node, l)
                    }
                }
                return Unit
            }
            else -> {
                val sequence = scope as AnimationSequence
                AnimationDsl.delay(sequence, shadowColor)
                AnimationDsl.sequence(
                    sequence,
                    TextAlphaAnimation(
                        strokeWidth,
                        offset,
                        interpolator,
                        radius,
                        color,
                        interpolatorEnd
                    )
                )
                return Unit
            }
        }
    }
}
