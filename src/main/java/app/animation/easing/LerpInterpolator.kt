/*
 * Blends two animated values at t by passing the difference (to minus from), t and from to
 * LayoutConstants.interpolate. Id 0 reads both values as Number and returns a Float. Any other id
 * casts both to Vector3, blends each axis and writes the result into a new Vector3, leaving the
 * inputs untouched. FLOAT_LERP and POINT_LERP hold ids 0 and 1.
 */
package app.animation.easing

import app.codec2.Interpolator2
import app.geometry.LayoutConstants
import math.Vector3

internal class LerpInterpolator(private val numberTypeId: Int) : Interpolator2 {

    override fun interpolate(from: Any, to: Any, t: Float): Any {
        return when (numberTypeId) {
            0 -> {
                val start = (from as Number).toFloat()
                LayoutConstants.interpolate((to as Number).toFloat() - start, t, start)
            }

            else -> {
                from as Vector3
                to as Vector3
                Vector3().apply {
                    x = LayoutConstants.interpolate(to.x - from.x, t, from.x)
                    y = LayoutConstants.interpolate(to.y - from.y, t, from.y)
                    z = LayoutConstants.interpolate(to.z - from.z, t, from.z)
                }
            }
        }
    }

    public companion object {
        public val FLOAT_LERP: LerpInterpolator = LerpInterpolator(0)

        public val POINT_LERP: LerpInterpolator = LerpInterpolator(1)
    }
}
