/*
 * Holds a Duration range that includes start and excludes endExclusive, so it is empty whenever
 * start >= endExclusive.
 */
package app.range

import kotlin.time.Duration as a_2

public class TimeHalfOpenRange(public val start: a_2, public val endExclusive: a_2) {
    public operator fun contains(value: a_2): Boolean = value >= start && value < endExclusive

    // two empty ranges are equal regardless of their bounds
    override fun equals(other: Any?): Boolean =
        other is TimeHalfOpenRange &&
                (start >= endExclusive && other.start >= other.endExclusive ||
                        start == other.start && endExclusive == other.endExclusive)

    /**
     * Matches equals: every empty range hashes to -1, so equal ranges always share a hash.
     */
    override fun hashCode(): Int =
        if (start >= endExclusive) -1 else start.hashCode() * 31 + endExclusive.hashCode()

    /**
     * The ..< marks the open end, e.g. 1s..<2s.
     */
    override fun toString(): String = "$start..<$endExclusive"
}
