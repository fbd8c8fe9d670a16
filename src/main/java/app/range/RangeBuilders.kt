@file:JvmName("RangeBuilders")

package app.range

import kotlin.time.Duration as a_2

/**
 * Lets two a_2 values form a..b, and the result includes both ends.
 */
public operator fun a_2.rangeTo(that: a_2): TimeClosedRange = TimeClosedRange(this, that)

/** The half-open range from [start] up to, not including, [endExclusive]. */
public fun halfOpenRange(start: a_2, endExclusive: a_2): TimeHalfOpenRange = TimeHalfOpenRange(start, endExclusive)
