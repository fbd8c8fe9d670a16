@file:JvmName("RangeBuilders")

package app.range

import kotlin.time.Duration as a_2

/**
 * Lets two a_2 values form a..b, and the result includes both ends.
 */
public operator fun a_2.rangeTo(that: a_2): TimeClosedRange = TimeClosedRange(this, that)
