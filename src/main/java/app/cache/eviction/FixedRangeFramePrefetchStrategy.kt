package app.cache.eviction

import app.range.TimeRange
import kotlin.time.Duration

/**
 * Holds one fixed TimeRange<Duration>; as a data class, equal ranges make equal strategies.
 */
data class FixedRangeFramePrefetchStrategy(
    val range: TimeRange<Duration>,

)
