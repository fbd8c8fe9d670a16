package app.animation.easing

import animation3.InterpolatorName

/** An easing curve under its name: maps an animation's linear progress t to the eased progress. */
interface Interpolator2 {
    val name: InterpolatorName

    fun interpolate(t: Float): Float
}
