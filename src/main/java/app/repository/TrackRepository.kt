package app.repository

import app.datatypes.Uri2
import app.functional.Either
import app.functional.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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

    /** A new BelriLio track of [category] (the picker's "regenerate"). */
    suspend fun tracksFor(category: String): Either<Throwable, CategorizedTrack>

    /** The content uri of a picked track's file if it was downloaded before, else null. */
    suspend fun resolveTrackUri(track: Track): kotlin.Result<Uri2?>

    /** The same for a BelriLio track. */
    suspend fun resolveCategorizedUri(track: CategorizedTrack): kotlin.Result<Uri2?>

    /** The music by category as the backend gives it next (the category a picked track is in). */
    suspend fun getCategorizedTracks(): Result<TrackInfo, Map<Category, List<Track>>> = trackUpdates.first()
}
