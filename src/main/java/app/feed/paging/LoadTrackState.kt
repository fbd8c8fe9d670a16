/*
 * Effect the reducer emits to load a categorized track, for SelectTrack and BelriLio reloads.
 */
package app.feed.paging

import music.CategorizedTrack

data class LoadTrackState(
    val track: CategorizedTrack
) : app.feed.paging.MusicPickerIntent
