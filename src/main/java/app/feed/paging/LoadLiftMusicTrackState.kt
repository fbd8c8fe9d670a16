package app.feed.paging

import music.Track

/**
 * Action to load a LiftMusic track.
 */
internal data class LoadLiftMusicTrackState(val track: Track) :
    MusicPickerIntent {
    /**
     * Same text as LoadMyLibraryTrackState's toString; the class name is not printed.
     */
    override fun toString(): String = "LoadTrackState(track=$track)"
}
