/*
 * Keeps cutout entries, keyed by id, in a protobuf DataStore file. Upsert and remove each do their
 * lookup and change inside one updateData transform. That transform reports its outcome through a
 * CompletableDeferred, which the method awaits only after the write returns. Reads take the first
 * emitted snapshot as an immutable list.
 */
package app.cutout.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.landetia.android.app.AppCore
import com.landetia.android.app.cutout.proto.CutoutCacheEntries
import com.landetia.android.app.cutout.proto.CutoutCacheEntry
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CutoutCache(
        context: AppCore
) : CutoutEntryStore {

    companion object {
        /**
         * Declared in the companion so that every CutoutCache shares the one lazily created
         * DataStore for this file name.
         */
        private val Context.cacheStore: DataStore<CutoutCacheEntries>
                by dataStore(
                        fileName = "cutout_cache.pb",
                        serializer = CutoutCacheEntriesSerializer
                )
    }


    private val store: DataStore<CutoutCacheEntries> = context.cacheStore


    override suspend fun upsertEntry(entry: CutoutCacheEntry): Boolean {
        val storeDeferred = CompletableDeferred<Boolean>()
        store.updateData { current ->
            val builder = current.toBuilder()
            // indexOfFirst gives -1 when the id is absent, and that is turned into null; an id
            // found at position 2 stays 2.
            val entryIndex = builder.entriesList.indexOfFirst { e ->
                e.id == entry.id
            }.let { i ->
                if (i < 0) null else i
            }
            // A replaced entry keeps its position, while a new one is appended at the end.
            val isNew = if (null == entryIndex) {
                builder.addEntries(entry)
                true
            } else {
                builder.setEntries(entryIndex, entry)
                false
            }
            storeDeferred.complete(isNew)
            builder.build()
        }
        return storeDeferred.await()
    }


    override suspend fun removeEntry(entryId: String): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        store.updateData { current ->
            val entries = ArrayList(current.entriesList)
            val entryIndex = entries.indexOfFirst { e ->
                e.id == entryId
            }
                    .let { i ->
                        if (i < 0) null else i
                    }
            // When nothing matches, the unchanged current data is returned.
            if (null == entryIndex) {
                deferred.complete(false)
                current
            } else {
                deferred.complete(true)
                entries.removeAt(index = entryIndex)
                // The new builder carries over only the remaining entries, and no other field of
                // current.
                CutoutCacheEntries.newBuilder()
                        .apply { addAllEntries(entries) }
                        .build()
            }
        }
        return deferred.await()
    }


    override suspend fun readEntries(): ImmutableList<CutoutCacheEntry> {
        // firstOrNull waits for the current snapshot, and falls back to an empty list only if the
        // flow ends without emitting.
        return store.data
                .map { entries -> entries.entriesList.toImmutableList() }
                .firstOrNull() ?: persistentListOf()
    }
}
