/*
 * Library track selection event; the reducer answers it with LoadMyLibraryTrackState, and toString
 * prints SelectTrack.
 */
package app.feed.paging

import music.LibraryMusicTrack

data class SelectTrackWithPlayback(
    val track: LibraryMusicTrack,
    val playbackEnabled: Boolean
) : PreSelection {
    override fun toString(): String = "SelectTrack(track=$track, playbackEnabled=$playbackEnabled)"
}
