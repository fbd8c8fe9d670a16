/*
 * Builds a new source record from an old one and a flow: the destructuring keeps the track and
 * drops the old audio state, and the given flow takes its place in the new instance.
 */
package app.egl.source

import kotlinx.coroutines.flow.Flow

object TrackCopier {
    val COPY_FROM_LIFT_MUSIC =
        { (track, _): FromLiftMusic, flow: Flow<PlayerState> ->
            FromLiftMusic(track, flow)
        }
    val COPY_FROM_MY_LIBRARY =
        { (track, _): FromMyLibrary, flow: Flow<PlayerState> ->
            FromMyLibrary(track, flow)
        }
    val COPY_FROM_ROYALTY_FREE =
        { (track, _): FromBelriLio, flow: Flow<PlayerState> ->
            FromBelriLio(track, flow)
        }
}
