package musicplayer

/**
 * Selector that copies state with updated isPlaying value.
 */
val PlayerStateCopier: (MusicUiState, Boolean) -> MusicUiState =
    { _, isPlaying -> MusicPlayerUiState(isPlaying) }
