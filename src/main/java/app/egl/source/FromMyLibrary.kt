/*
 * Pairs a library track with its player-state flow, using the track's cacheKey as the id.
 */
package app.egl.source

import kotlinx.coroutines.flow.Flow
import music.LibraryMusicTrack

data class FromMyLibrary(
    val track: LibraryMusicTrack,
    override val audioState: @JvmWildcard Flow<PlayerState>,
) :
    FlowSource {
    override val id = track.cacheKey
}
