/*
 * Builds a frame schedule from per-frame delays, laying frames end to end from zero as half-open
 * windows, and keeps their total duration.
 */
package app.gif

import app.range.TimeHalfOpenRange
import app.range.halfOpenRange
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

internal class GifFrameSequence(
    frameDelays: List<Duration>
) : RendererHandle {

    /**
     * Only whole milliseconds are summed, so sub-millisecond parts of each delay are dropped from
     * the total.
     */
    val totalDuration: Duration = frameDelays.sumOf { it.inWholeMilliseconds }.toDuration(DurationUnit.MILLISECONDS)

    init {
        halfOpenRange(Duration.ZERO, totalDuration)
    }

    val frameRanges: PersistentList<FrameWindow> = run {
        val schedule = persistentListOf<FrameWindow>().builder()
        var cursor = Duration.ZERO
        // Each window starts where the previous one ended, so delays 100ms and 40ms give [0,100)
        // and [100,140).
        frameDelays.forEachIndexed { idx, delay ->
            val end = cursor + delay
            schedule.add(FrameWindow(idx, delay, TimeHalfOpenRange(cursor, end)))
            cursor = end
        }
        schedule.build()
    }
}
