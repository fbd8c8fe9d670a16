/*
 * Keeps the last list loaded from GetMusicResources, paired with its load time, in a
 * MutableStateFlow. refreshIfStale checks staleness and reloads inside the mutex, so concurrent
 * callers trigger at most one load per stale period. forceRefresh reloads under the same lock
 * whatever the list's age. Example: 5 items loaded 30 s ago count as fresh, 5 items loaded 70 s
 * ago are stale, and 2 items loaded 10 s ago are stale.
 */
package app.media10

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.music.GetMusicResources
import gallery.GalleryItem as Item
import kotlinx.datetime.Instant as Timestamp2
import kotlinx.datetime.toKotlinInstant
import java.time.Clock
import kotlin.time.Duration.Companion.minutes

/**
 * Holds the list loaded from [dataSource] together with the time it was loaded.
 */
internal class MediaListCache(
    private val dataSource: GetMusicResources,
) {
    /**
     * The initial pair is an empty list stamped at epoch zero, so both staleness conditions hold
     * and the first refresh always loads.
     */
    private val _observableList = MutableStateFlow<Pair<List<Item>, Timestamp2>>(emptyList<Item>() to Timestamp2.fromEpochMilliseconds(0))


    // Serializes loads from the data source.
    private val mutex = Mutex()

    // Stale once older than CACHE_DURATION or holding fewer than three items.
    fun needsRefresh(): Boolean {
        val (list, timestamp) = _observableList.value
        return Clock.systemUTC().instant().toKotlinInstant().minus(timestamp) > CACHE_DURATION || list.size < 3
    }

    suspend fun refresh(): List<Item> = refreshIfStale()

    /**
     * If loadItems throws, the stored pair is left unchanged and withLock releases the lock.
     */
    suspend fun forceRefresh() {
        mutex.withLock {
            val items = dataSource.loadItems()
            _observableList.value = items to Clock.systemUTC().instant().toKotlinInstant()
        }
    }

    /**
     * The check and the load share one lock, so a waiting caller sees the new pair. That caller
     * reloads again only if the new list holds fewer than three items.
     */
    suspend fun refreshIfStale(): List<Item> {
        return mutex.withLock {
            if (!needsRefresh()) {
                return@withLock _observableList.value.first
            }

            val items = dataSource.loadItems()
            _observableList.value = items to Clock.systemUTC().instant().toKotlinInstant()
            items
        }
    }

    private companion object {
        val CACHE_DURATION = 1.minutes
    }
}
