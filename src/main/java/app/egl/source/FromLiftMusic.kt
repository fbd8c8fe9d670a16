/*
 * Pairs a Track with its player-state flow; the id is the track's own id.
 */
package app.egl.source

import kotlinx.coroutines.flow.Flow
import music.Track

data class FromLiftMusic(
    val track: Track,
    override val audioState: @JvmWildcard Flow<PlayerState>,
) :
    FlowSource {
    override val id = track.id
}
