package app.cutout.cache

import com.landetia.android.app.cutout.proto.CutoutCacheEntry
import kotlinx.collections.immutable.ImmutableList

/** The stored records of the cutout cache, one per cutout file, keyed by entry id. */
interface CutoutEntryStore {
    /** Adds the entry, or replaces the one with its id; true when it was new. */
    suspend fun upsertEntry(entry: CutoutCacheEntry): Boolean

    /** True when an entry with this id was there and is gone. */
    suspend fun removeEntry(entryId: String): Boolean

    suspend fun readEntries(): ImmutableList<CutoutCacheEntry>
}
