package app.splittest

import datastore.ById
import datastore.ByCondition
import datastore.PreferenceFilter
import kotlinx.coroutines.flow.first

/**
 * The stored split-test entries, one per test id, over the store of their list. Each change runs
 * in one update of the store, so it sees the writes before it.
 */
class DataStore(private val store: androidx.datastore.core.DataStore<List<SplitTestEntry>>) {

    /** The entries [filter] selects: the one with an id ([ById]), those a condition holds for, or all. */
    suspend fun read(filter: PreferenceFilter): List<SplitTestEntry> {
        val entries = store.data.first()
        return when (filter) {
            is ById -> entries.filter { it.id == filter.id }
            is ByCondition -> entries.filter { filter.filter(it) == true }
            else -> entries
        }
    }

    /** Adds [entry] (in place of a stored one with its id). */
    suspend fun insert(entry: SplitTestEntry) {
        store.updateData { entries -> entries.filter { it.id != entry.id } + entry }
    }

    /** Replaces the stored entry with [entry]'s id; false, and nothing written, where there is none. */
    suspend fun update(entry: SplitTestEntry): Boolean {
        var found = false
        store.updateData { entries ->
            found = entries.any { it.id == entry.id }
            if (found) entries.map { if (it.id == entry.id) entry else it } else entries
        }
        return found
    }

    /** Removes the entry with [id]. */
    suspend fun emitDelete(id: Int) {
        store.updateData { entries -> entries.filter { it.id != id } }
    }
}
