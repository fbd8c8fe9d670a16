/*
 * Buffer update with an optional Filter, equal to another exactly when the filters match.
 */
package app.editor.event

import app.media13.Filter

class FilterUpdate(val filter: Filter?) : BufferTracker {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is FilterUpdate -> return false
            filter != other.filter -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        // A null filter gives 0, so two null-filter updates hash alike.
        return filter?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Filter(filter=$filter)"
    }
}
