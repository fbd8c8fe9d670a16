package app.ui5

import options.ItemList

/**
 * The music picker's My Library tab (MusicState.libraryMusicState): [HomeUiState] until the
 * device's tracks are asked for, then [TracksContent], or [NoTracks] when none were found or the
 * permission was refused.
 */
interface LibraryMusicState

data object HomeUiState : LibraryMusicState

data object NoTracks : LibraryMusicState

data class TracksContent(val tracks: ItemList<*>) : LibraryMusicState
