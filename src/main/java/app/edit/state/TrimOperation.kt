/*
 * Holds a Duration-based TimeRange as an edit operation with short printed text.
 */
package app.edit.state

import app.range.TimeRange
import kotlin.time.Duration

data class TrimOperation(val range: TimeRange<Duration>) : EditOperation {
    override fun toString(): String {
        return "Trim(range=$range)"
    }
}
