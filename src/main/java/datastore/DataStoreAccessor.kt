package datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import options.ItemList

/**
 * List of items kept in a [DataStore], ordered by the key that [toKey]
 * extracts from each item.
 *
 * Each change runs inside [DataStore.updateData]; its result is handed
 * back through a [CompletableDeferred] that is awaited once the update is done.
 *
 * @param dataStore the store that holds the item list.
 */
abstract class DataStoreAccessor(
    val dataStore: DataStore<List<Any?>>
) {

    /** Extracts the key identifying the given item. */
    abstract fun toKey(value: Any?): Comparable<*>?

    /**
     * Looks up the item stored under [key].
     *
     * @return the stored item, or `null` if no item has that key.
     */
    open suspend fun readKey(key: Comparable<*>): Any? {
        val result = CompletableDeferred<Any?>()
        // Reads also run inside updateData so they are ordered with writes. The block returns the
        // list unchanged.
        dataStore.updateData { items ->
            val index = indexOfKey(items, key)
            // A negative index means no match, and getOrNull then yields null.
            result.complete(items.getOrNull(index))
            items
        }
        // The deferred carries the found item out of the update block, because updateData returns
        // the whole list. It is already completed here.
        return result.await()
    }

    /**
     * Looks up the item stored under the key of [value].
     *
     * @param value the item whose key is used for the lookup.
     * @return the stored item, or `null` if no item has that key.
     */
    open suspend fun readValue(value: Any?): Any? {
        val result = CompletableDeferred<Any?>()
        dataStore.updateData { items ->
            val index = indexOfKey(items, toKey(value))
            result.complete(items.getOrNull(index))
            items
        }
        return result.await()
    }

    /**
     * Stores [value] in place of the item with the same key, or inserts it
     * at its sorted position if there is none.
     *
     * @return the replaced item, or `null` if [value] was inserted.
     */
    open suspend fun replaceValue(value: Any?): Any? {
        val result = CompletableDeferred<Any?>()
        dataStore.updateData { items ->
            val index = indexOfKey(items, toKey(value))
            // Copied, because the list passed in may be read-only.
            val updated = items.toMutableList()
            if (index >= 0) {
                result.complete(updated.set(index, value))
            } else {
                // Turns the negative insertion point into an index, e.g. -3 becomes 2. This keeps
                // the list sorted by key, which the binary search relies on.
                updated.add(-(index + 1), value)
                result.complete(null)
            }
            updated
        }
        return result.await()
    }

    /**
     * Returns the first list that [filterFlow] emits for [filter],
     * or an empty list if the store emits none.
     */
    open suspend fun findFirst(filter: PreferenceFilter): ItemList<*> {
        val result = filterFlow(filter).firstOrNull()
        // Null here means the flow ended without emitting.
        return result ?: persistentListOf<Any?>()
    }

    /**
     * Binary-searches [list] for the item whose key equals [key].
     *
     * @return the index of the item, or a negative insertion point if none matches.
     */
    fun indexOfKey(list: List<Any?>, key: Comparable<*>?): Int =
        list.binarySearch { compareValues(toKey(it), key) }

    /** Emits the items of the store that [filter] selects. */
    fun filterFlow(filter: PreferenceFilter): Flow<ItemList<*>> =
        dataStore.data.map { items ->
            when (filter) {
                is ById -> listOfNotNull(items.getOrNull(indexOfKey(items, filter.id))).toImmutableList()
                is ByCondition -> items.filter { filter.filter(it) == true }.toImmutableList()
                else -> items.toImmutableList()
            }
        }
}
