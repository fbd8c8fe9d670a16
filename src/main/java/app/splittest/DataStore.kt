package app.splittest

import datastore.DataStoreAccessor
import datastore.InsertItemLambda
import datastore.PreferenceFilter
import datastore.RemoveByIdLambda
import datastore.ReplaceItemLambda
import kotlinx.coroutines.CompletableDeferred

/**
 * The stored split-test entries, one per test id, over the store of their list: a
 * [DataStoreAccessor] keyed by the entry's id (the list kept in id order), whose filter read and whose
 * insert, replace and remove steps ([InsertItemLambda], [ReplaceItemLambda], [RemoveByIdLambda]) each
 * run in one update of the store, so it sees the writes before it.
 */
@Suppress("UNCHECKED_CAST")
class DataStore(store: androidx.datastore.core.DataStore<List<SplitTestEntry>>) :
    DataStoreAccessor(store as androidx.datastore.core.DataStore<List<Any?>>) {

    override fun toKey(value: Any?): Comparable<*> = (value as SplitTestEntry).id

    /** The entries [filter] selects: the one with an id, those a condition holds for, or all. */
    suspend fun read(filter: PreferenceFilter): List<SplitTestEntry> = findFirst(filter) as List<SplitTestEntry>

    /** Adds [entry] where no entry has its id. */
    suspend fun insert(entry: SplitTestEntry) {
        change { InsertItemLambda(it, null, this, entry) }
    }

    /** Replaces the stored entry with [entry]'s id; false, and nothing written, where there is none. */
    suspend fun update(entry: SplitTestEntry): Boolean = change { ReplaceItemLambda(it, null, this, entry) }

    /** Removes the entry with [id]. */
    suspend fun emitDelete(id: Int) {
        change { RemoveByIdLambda(it, null, this, id) }
    }

    /** Runs the step [of] makes in one update of the store; whether it changed the list. */
    private suspend fun change(of: (CompletableDeferred<Boolean>) -> Any): Boolean {
        val done = CompletableDeferred<Boolean>()
        dataStore.updateData(of(done) as suspend (List<Any?>) -> List<Any?>)
        return done.await()
    }
}
