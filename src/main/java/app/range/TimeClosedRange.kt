/*
 * Holds a closed range of Duration values that includes both ends and is empty when start exceeds
 * endInclusive. Every empty range equals every other one and hashes to -1, so the bounds of an
 * empty range are not compared.
 */
package app.range

import kotlin.time.Duration as a_2

public class TimeClosedRange(
    override val start: a_2,
    override val endInclusive: a_2,
) : TimeRange<a_2> {

    override fun contains(value: a_2): Boolean = value >= start && value <= endInclusive

    override fun isEmpty(): Boolean = start > endInclusive

    override fun equals(other: Any?): Boolean =
        other is TimeClosedRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else start.hashCode() * 31 + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
