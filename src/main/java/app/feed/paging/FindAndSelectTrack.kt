/*
 * Picker intent asking to find a track already in use and select it.
 */
package app.feed.paging

import music.MusicTrack

internal data class FindAndSelectTrack(val usedTrack: MusicTrack) :
    MusicPickerIntent
