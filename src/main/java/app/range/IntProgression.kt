/*
 * Builds a stepped integer progression whose last is pulled back to the final value actually
 * reached from first, and hands iteration to IntProgressionIterator, which yields Counter values.
 */
package app.range

import app.math.differenceModulo
import app.util3.Counter

abstract class IntProgression(
    start: Int,
    endInclusive: Int,
    step: Int,
) : Iterable<Counter> {
    val first: Int
    val last: Int
    val step: Int

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // -step is needed below, and negating Int.MIN_VALUE overflows back to itself.
        if (step == Int.MIN_VALUE) {
            throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
        }
        first = start
        var lastElement = endInclusive
        // bounds are compared as unsigned values
        if (step > 0) {
            // Xor with Int.MIN_VALUE flips the sign bit, so a signed comparison of the results
            // orders the originals as unsigned values.
            if ((start xor Int.MIN_VALUE) < (endInclusive xor Int.MIN_VALUE)) {
                // Only adjusted when start is below end; an empty progression keeps endInclusive
                // as last.
                lastElement -= differenceModulo(endInclusive, start, step)
            }
        } else {
            if (step >= 0) throw IllegalArgumentException("Step is zero.")
            if ((start xor Int.MIN_VALUE) > (endInclusive xor Int.MIN_VALUE)) {
                lastElement += differenceModulo(start, endInclusive, -step)
            }
        }
        last = lastElement
        this.step = step
    }

    final override fun iterator(): Iterator<Counter> = IntProgressionIterator(first, last, step)

    companion object
}
