/*
 * Pre-selection that carries the music track in use, or null when there is none.
 */
package app.feed.paging

import music.MusicTrack

internal data class PreSelectTrack(
    val usedTrack: MusicTrack?
): PreSelection
