/*
 * Exposes a step-1 IntProgression as a TimeRange of Counter values. Containment, emptiness,
 * equality and hashing all compare bounds in unsigned order.
 */
package app.range

import app.util3.Counter

class IntRange2(start: Int, endInclusive: Int) :
    IntProgression(start, endInclusive, 1),
    TimeRange<Counter> {

    override val start: Counter get() = Counter(super.first)
    override val endInclusive: Counter get() = Counter(super.last)

    // bounds are compared as unsigned values
    override fun contains(value: Counter): Boolean {
        val intValue = value.data xor Int.MIN_VALUE
        return (super.first xor Int.MIN_VALUE) <= intValue && intValue <= (super.last xor Int.MIN_VALUE)
    }

    override fun isEmpty(): Boolean = (super.first xor Int.MIN_VALUE) > (super.last xor Int.MIN_VALUE)

    /**
     * All empty ranges compare equal and hash to -1, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange2 && (isEmpty() && other.isEmpty() ||
                super.first == other.first && super.last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else super.first * 31 + super.last

    override fun toString(): String = "${Counter(super.first)}..${Counter(super.last)}"

    companion object {
        /**
         * Unsigned, -1 is the largest value and 0 the smallest, so -1..0 is empty.
         */
        val EMPTY: IntRange2 = IntRange2(-1, 0)
    }
}
