/*
 * Walks chars from first toward last by step, working on their integer codes, and decides at
 * construction from the step's sign whether there is anything to yield.
 */
package app.range

import java.util.NoSuchElementException

class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step = step
    private var next = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Reaching last clears hasNext instead of stepping, so a later call throws; last must be
        // first plus a whole number of steps for this equality to be met.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
