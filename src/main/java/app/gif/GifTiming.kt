/*
 * Turns per-frame delays into consecutive half-open time ranges starting at zero, plus their
 * summed total. An empty list yields zero and no ranges.
 */
package app.gif

import app.range.TimeHalfOpenRange
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

class GifTiming(
    frameDelays: List<Duration>
) {
    /**
     * Only whole milliseconds are summed, so the total can fall short of the last range's end.
     */
    val totalDuration: Duration = frameDelays.sumOf { it.inWholeMilliseconds }.toDuration(DurationUnit.MILLISECONDS)
    val frameRanges: PersistentList<FrameRange> = run {
        val schedule = persistentListOf<FrameRange>().builder()
        var cursor = Duration.ZERO
        frameDelays.forEachIndexed { idx, delay ->
            val end = cursor + delay
            schedule.add(FrameRange(idx, delay, TimeHalfOpenRange(cursor, end)))
            cursor = end
        }
        schedule.build()
    }
}
