package app.track

import app.track.belrilio.BelriLioTrackIdCodec
import kotlin.random.Random
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import music.CategorizedTrack
import music.CategoryName
import music2.TrackUrlStrategy

/**
 * Per category, ids cycle through 1..25 in shuffled rounds; within one round each id is handed out
 * once.
 */
class TrackIdCache(
    private val strategy: TrackUrlStrategy,
    private val encoder: BelriLioTrackIdCodec
) {
    /**
     * Guards the HashMap and the deques, neither of which is thread-safe.
     */
    private val mutex = Mutex()

    // map of pre-generated TrackId values
    private val cache = HashMap<CategoryName, ArrayDeque<UInt>>()

    /**
     * Appends all 25 values in random order, e.g. 25 ids like 7, 19, 3, ….
     */
    private fun ArrayDeque<UInt>.fillRandomIds() {
        val range = (1u..25u).asSequence()
        addAll(range
            .shuffled(Random)
        )
    }

    private suspend fun getNextTrackId(category: CategoryName): UInt = mutex.withLock {
        // if we have no ids for this category, initialize some
        val ids = cache.getOrPut(category) {
            ArrayDeque<UInt>(25).apply { fillRandomIds() }
        }

        // ensure queue is filled
        if (ids.isEmpty()) {
            // Starts a new round once all 25 ids are used; an id may repeat right at the round
            // boundary.
            ids.fillRandomIds()
        }

        ids.removeFirst()
    }

    /** get a new track for the category */
    suspend fun getOrCreateTrackId(category: String): CategorizedTrack {
        // get next track id
        val trackId = getNextTrackId(CategoryName(category))
        return buildTrack(trackId, category)
    }

    /** The track for [trackId] of [category]: its encoded id and its url. */
    fun buildTrack(trackId: UInt, category: String): CategorizedTrack {
        // build track url
        val vlcUrl = strategy.buildTrackUrl(trackId, category)

        // encode the track id for the category
        val trackIdHash: String? = encoder.encode(category, trackId)

        // Throws IllegalStateException when encoding yields null.
        return CategorizedTrack(trackIdHash ?: error("generated Track ID should not be present"), CategoryName(category), vlcUrl)
    }
}
