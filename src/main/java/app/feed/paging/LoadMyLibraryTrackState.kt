package app.feed.paging

import music.LibraryMusicTrack

/**
 * Action to load a MyLibrary track.
 */
internal data class LoadMyLibraryTrackState(val track: LibraryMusicTrack) :
    MusicPickerIntent {
    /**
     * Same text as LoadLiftMusicTrackState's toString; the class name is not printed.
     */
    override fun toString(): String = "LoadTrackState(track=$track)"
}
