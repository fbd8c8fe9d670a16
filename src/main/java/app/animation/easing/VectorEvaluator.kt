/*
 * Blends two ColorValue objects channel by channel. Red, green, blue and alpha each pass the
 * end-minus-start difference, the fraction and the start value to LayoutConstants.lerp. Arguments
 * that are not ColorValue throw ClassCastException.
 */
package app.animation.easing

import graphics.ColorValue
import graphics.LayoutConstants
import app.codec2.Interpolator2

object VectorEvaluator : Interpolator2 {
    override fun interpolate(a: Any, b: Any, fraction: Float): Any {
        val start = a as ColorValue
        val end = b as ColorValue
        val result = ColorValue()
        result.red = LayoutConstants.lerp(end.red - start.red, fraction, start.red)
        result.green = LayoutConstants.lerp(end.green - start.green, fraction, start.green)
        result.blue = LayoutConstants.lerp(end.blue - start.blue, fraction, start.blue)
        result.alpha = LayoutConstants.lerp(end.alpha - start.alpha, fraction, start.alpha)
        return result
    }
}
