/*
 * Applies one style change from a ShapeSource to a ShapeMediaType, returning a modified copy
 * chosen by kind.
 */
package app.pipeline3

import app.media13.ShapeMediaType
import app.shape.event.BorderColor
import app.shape.event.BorderWidth
import app.shape.event.ForegroundColor
import app.shape.event.Opacity
import app.shape.event.ShapeSource

/**
 * The source's type must match kind: 0 BorderColor, 1 ForegroundColor, 2 BorderWidth, any other
 * Opacity; otherwise the cast throws ClassCastException.
 */
internal class ShapeStyler(
    private val source: ShapeSource,
    private val kind : Int,
) : Function1<ShapeMediaType, ShapeMediaType> {

    override infix fun invoke(p1: ShapeMediaType) = when(kind) {
        0 -> p1.copy(border = (source as BorderColor).fill)
        1 -> p1.copy(foreground = (source as ForegroundColor).fill)
        2 -> p1.copy(borderWidth = (source as BorderWidth).width)
        else -> p1.copy(opacity = (source as Opacity).value)
    }
}
