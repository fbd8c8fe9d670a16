package app.cache.eviction

import app.range.TimeRange

/**
 * Holds one fixed TimeRange; as a data class, equal ranges make equal strategies.
 */
data class FixedRangeFramePrefetchStrategy(
    val range: TimeRange,

)
