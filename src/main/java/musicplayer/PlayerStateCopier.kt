package musicplayer

/**
 * Selector that copies state with updated isPlaying value.
 */
val PlayerStateCopier: (MusicUiState, Boolean) -> MusicUiState =
    { musicPlayerUiState, isPlaying -> musicPlayerUiState.copy(isPlaying = isPlaying) }
