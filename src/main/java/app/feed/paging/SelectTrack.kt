/*
 * PreSelection event pairing a categorized track with a playback-enabled flag.
 */
package app.feed.paging

import music.CategorizedTrack

data class SelectTrack(val track: CategorizedTrack, val playbackEnabled: Boolean) : PreSelection
