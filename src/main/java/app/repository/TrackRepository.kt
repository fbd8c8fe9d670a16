package app.repository

import app.functional.Either
import app.functional.Result
import kotlinx.coroutines.flow.Flow
import music.CategorizedTrack
import music.Category
import music.Track
import music.TrackInfo

/**
 * The music the picker lists and picks from (the graph's index 121, MediaDataSource2).
 */
interface TrackRepository {
    /** The backend's music by category, or why it could not be had. */
    val trackUpdates: Flow<Result<TrackInfo, Map<Category, List<Track>>>>

    /** The BelriLio track [id] of [category], as a decoded track id names it. */
    fun getTrack(id: UInt, category: String): Either<Throwable, CategorizedTrack>
}
