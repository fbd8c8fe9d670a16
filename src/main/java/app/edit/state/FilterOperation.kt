/*
 * Holds a nullable Filter as an edit operation with short printed text.
 */
package app.edit.state

import app.media13.Filter

data class FilterOperation(val filter: Filter?) : EditOperation {
    override fun toString(): String {
        return "Filter(filter=$filter)"
    }
}
