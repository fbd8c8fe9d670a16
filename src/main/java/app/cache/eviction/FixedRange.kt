/*
 * Pairs a time range and optional frame rate with a prefetch strategy built from that range.
 */
package app.cache.eviction

import app.range.TimeRange
import kotlin.time.Duration

data class FixedRange(
    val range: TimeRange<Duration>,
    val frameRate: Float?,
) {

    val sampler = FixedRangeFramePrefetchStrategy(
        range = range
    )
}
