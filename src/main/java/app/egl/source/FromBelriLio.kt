/*
 * Pairs a categorized track with its player-state flow and takes its id from the track.
 */
package app.egl.source

import kotlinx.coroutines.flow.Flow
import music.CategorizedTrack

data class FromBelriLio(
    val track: CategorizedTrack,
    override val audioState: @JvmWildcard Flow<PlayerState>,
) :
    FlowSource {
    override val id = track.id
}
