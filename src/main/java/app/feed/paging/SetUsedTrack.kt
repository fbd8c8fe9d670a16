/*
 * PreSelection event carrying a nullable MusicTrack, so the track may be absent.
 */
package app.feed.paging

import music.MusicTrack

data class SetUsedTrack(val track: MusicTrack?)
    : PreSelection
