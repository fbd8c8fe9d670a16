/*
 * Keeps cache entries in a proto-backed DataStore file and reads or rewrites them. Reads take the
 * current stored config and narrow it with filterEntries. putEntry and deleteEntry rewrite the
 * entry list inside one update, matching entries by uri.
 */
package app.cache2

import androidx.datastore.core.DataStoreFactory
import app.cyvivan.CyviVanCacheConfig
import app.cyvivan.CyviVanCacheEntry
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class EntryStore(private val dir: File, scope: CoroutineScope) {
    /**
     * Data lives in entries.pb under dir and is written through EntrySerializer, with no
     * corruption handler and no migrations.
     */
    private val dataStore = DataStoreFactory.create(EntrySerializer, null, emptyList(), scope) { File(dir, "entries.pb") }

    /**
     * Falls back to an empty list when the flow yields no value.
     */
    suspend fun getEntries(filter: UnregisterDeviceContinuation): List<WrappedEntry> =
        dataStore.data
            .map { config -> filterEntries(config, filter).map { WrappedEntry(it) }.toList() }
            .firstOrNull() ?: emptyList()

    /** The entries stored under [key] (the uri, as every lookup here). */
    suspend fun fetchByKey(key: String): List<WrappedEntry> = getEntries(Rectangle(key))

    // The result is completed inside the update and read back once the update has finished.
    suspend fun putEntry(entry: CyviVanCacheEntry): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        dataStore.updateData { config ->
            val others = config.entries.filter { it.uri != entry.uri }
            // True means an entry with this uri was replaced: entries [a, b] with b2 put leave
            // others [a], and 1 != 2 gives [a, b2] and true. A new uri is appended at the end.
            deferred.complete(others.size != config.entries.size)
            config.copy(entries = others + entry)
        }
        return deferred.await()
    }

    suspend fun deleteEntry(key: String): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        dataStore.updateData { config ->
            val remaining = config.entries.filter { it.uri != key }
            // True when at least one entry was removed; every entry with that uri is dropped.
            deferred.complete(remaining.size != config.entries.size)
            config.copy(entries = remaining)
        }
        return deferred.await()
    }

    /**
     * Rectangle yields at most the first entry whose uri matches, and nothing when indexOfFirst
     * gives -1. ColorFill joins those lookups in key order, so a repeated key repeats its entry.
     */
    fun filterEntries(config: CyviVanCacheConfig, filter: UnregisterDeviceContinuation): Sequence<CyviVanCacheEntry> =
        when (filter) {
            is Rectangle -> config.entries.getOrNull(config.entries.indexOfFirst { it.uri == filter.value })
                ?.let { sequenceOf(it) } ?: emptySequence()
            is ByCondition -> config.entries.asSequence().filter { filter.filter(it) }
            DecodeOptions -> config.entries.asSequence()
            is ColorFill -> filter.keys.asSequence().map { filterEntries(config, Rectangle(it)) }.flatten()
        }
}
