/*
 * Immutable state holding each music sub-state plus the selected page, selected source and used
 * track; the setter classes replace single fields through copy.
 */
package app.feed.paging

import app.egl.source.FlowSource
import app.music.select.Slot
import app.reel.sink.Sink
import app.belrilio.BelriLioUiState
import app.ui5.LibraryMusicState
import music.MusicTrack
import musicplayer.MusicPlayerUiState

data class MusicState(
    val liftMusicState: Slot,
    val belriLioState: BelriLioUiState,
    val libraryMusicState: LibraryMusicState,
    val musicPlayerState: MusicPlayerUiState,
    val sink: Sink,
    val selectedPage: Int,
    val selectedTrack: FlowSource?,
    val usedTrack: MusicTrack?
) {
    /**
     * Prints the label State rather than MusicState.
     */
    override fun toString(): String =
        "State(liftMusicState=$liftMusicState, belriLioState=$belriLioState, " +
            "libraryMusicState=$libraryMusicState, musicPlayerState=$musicPlayerState, sink=$sink, " +
            "selectedPage=$selectedPage, selectedTrack=$selectedTrack, usedTrack=$usedTrack)"
}
