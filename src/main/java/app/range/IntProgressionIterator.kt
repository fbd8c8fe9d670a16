/*
 * Iterates a progression whose last is already aligned with first, wrapping each value in a
 * Counter. Emptiness is fixed at construction by comparing the bounds in unsigned order, in the
 * direction set by the step's sign.
 */
package app.range

import app.util3.Counter
import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) :
    Iterator<Counter> {

    // bounds are compared as unsigned values
    private var hasNextValue: Boolean =
        if (step > 0) (first xor Int.MIN_VALUE) <= (last xor Int.MIN_VALUE)
        else (first xor Int.MIN_VALUE) >= (last xor Int.MIN_VALUE)

    /**
     * An empty iterator parks next at last, so a call to next() lands on the final-element check
     * and throws.
     */
    private var next = if (hasNextValue) first else last

    override fun hasNext(): Boolean = hasNextValue

    override fun next(): Counter {
        val value = next
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return Counter(value)
    }
}
