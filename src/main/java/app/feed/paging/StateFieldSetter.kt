/*
 * Writes one MusicState field, chosen by kind, via copy and returns the new state. The companion
 * exposes one shared instance per kind, which the reducer uses directly or inside PropertyBinding
 * lenses; the value arrives untyped, so each branch casts it to the field's type.
 */
package app.feed.paging

import app.egl.source.FlowSource
import app.belrilio.BelriLioUiState
import music.MusicTrack
import musicplayer.MusicPlayerUiState

class StateFieldSetter(val kind: Int) : (MusicState, Any?) -> MusicState {

    /**
     * Kind 6 has no branch of its own and lands in else, which, like kind 5, casts without ?, so a
     * null value throws; kinds 1 and 2 accept null.
     */
    override fun invoke(s: MusicState, v: Any?) =
        when (kind) {
            musicPlayerStateToken -> s.copy(musicPlayerState = v as MusicPlayerUiState)

            selectedTrackToken -> s.copy(selectedTrack = v as FlowSource?)

            usedTrackToken -> s.copy(usedTrack = v as MusicTrack?)

            belriLioStateToken -> s.copy(belriLioState = v as BelriLioUiState)

            // Any Number is accepted and truncated by toInt, so 2.9 becomes page 2.
            selectedPageToken -> s.copy(selectedPage = (v as Number).toInt())

            selectedTrackClearToken -> s.copy(selectedTrack = v as FlowSource)

            else -> s.copy(usedTrack = (v as MusicTrack))
        }

    companion object {

        val musicPlayerSetter = StateFieldSetter(musicPlayerStateToken)
        val selectedTrackSetter = StateFieldSetter(selectedTrackToken)
        val usedTrackSetter = StateFieldSetter(usedTrackToken)

        val belriLioSetter = StateFieldSetter(belriLioStateToken)

        val selectedPageSetter = StateFieldSetter(selectedPageToken)

        val selectedTrackClearSetter = StateFieldSetter(selectedTrackClearToken)
        val usedTrackCheckedSetter = StateFieldSetter(usedTrackCheckedToken)

        private const val musicPlayerStateToken: Int = 0

        private const val selectedTrackToken: Int = 1

        private const val usedTrackToken: Int = 2

        private const val belriLioStateToken: Int = 3

        private const val selectedPageToken: Int = 4

        private const val selectedTrackClearToken: Int = 5

        private const val usedTrackCheckedToken: Int = 6

    }
}
