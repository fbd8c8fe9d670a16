/*
 * Wraps a Float-to-Float function as a named Interpolator2, returning its result unchanged.
 */
package app.animation.easing

import animation3.InterpolatorName

public class FunctionInterpolator(
    override val name: InterpolatorName,
    private val function: (Float) -> Float
) : Interpolator2 {

    override fun interpolate(t: Float): Float {
        return function(t)
    }

}
