/*
 * Lift music selection event whose toString prints SelectTrack, like SelectTrackWithPlayback.
 */
package app.feed.paging

import music.Track

data class SelectTrack2(
    val track: Track,
    val playbackEnabled: Boolean
) : PreSelection {
    override fun toString(): String = "SelectTrack(track=$track, playbackEnabled=$playbackEnabled)"
}
