/*
 * Pairs a frame index and delay with the half-open time span it occupies.
 */
package app.gif

import app.range.TimeHalfOpenRange
import kotlin.time.Duration

data class FrameRange(
    val index: Int,
    val delay: Duration,
    val displayRange: TimeHalfOpenRange
) {
    override fun toString(): String = "Frame(index=$index, delay=$delay, displayRange=$displayRange)"
}
