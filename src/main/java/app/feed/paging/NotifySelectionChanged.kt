/*
 * An intent reporting the used track, or null when none is set.
 */
package app.feed.paging

import music.MusicTrack

data class NotifySelectionChanged(val usedTrack: MusicTrack?): MusicPickerIntent;
