/*
 * Evaluates a cubic Bézier curve pinned at (0,0) and (1,1), with two inner control points from the
 * constructor narrowed to Float, and returns the y coordinate of the point produced for t. The
 * three output vectors belong to the instance, so calls allocate nothing. equals and hashCode
 * agree because both use the name and both control points.
 */
package app.animation.easing

import animation3.InterpolatorName
import app.compose.ComposeUtils
import math.Vector2

/**
 * Interpolator that evaluates a cubic bezier.
 *
 * @property p1 The first control point for the cubic bezier.
 * @property p2 The second control point for the cubic bezier.
 */
public class CubicBezierInterpolator(
    override val name: InterpolatorName,
    x1: Double,
    y1: Double,
    x2: Double,
    y2: Double,
) : Interpolator2 {
    private val p1: Vector2 = Vector2(x1.toFloat(), y1.toFloat())
    private val p2: Vector2 = Vector2(x2.toFloat(), y2.toFloat())

    // Scratch vectors reused by every interpolate() call
    private val firstOutput = Vector2()
    private val secondOutput = Vector2()
    private val thirdOutput = Vector2()

    override fun interpolate(t: Float): Float {
        // Order matters: the second call gets secondOutput in the slot where this call got
        // firstOutput, replacing what this call left there. The final lerp therefore blends
        // firstOutput from (START, p1, p2) with secondOutput from (p1, p2, END) and writes the
        // result back into firstOutput.
        ComposeUtils.subdivideCurve(START, p1, p2, t, firstOutput, secondOutput)
        ComposeUtils.subdivideCurve(p1, p2, END, t, secondOutput, thirdOutput)
        ComposeUtils.lerpVector2(firstOutput, secondOutput, t, firstOutput)

        return firstOutput.y
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CubicBezierInterpolator) return false

        if (name != other.name) return false
        if (p1 != other.p1) return false
        if (p2 != other.p2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + p1.hashCode()
        result = 31 * result + p2.hashCode()
        return result
    }

    override fun toString(): String {
        return "CubicBezierInterpolator(name=${name}, p1=$p1, p2=$p2)"
    }

    public companion object {
        private val START = Vector2(0.0f, 0.0f)
        private val END = Vector2(1.0f, 1.0f)
    }
}
