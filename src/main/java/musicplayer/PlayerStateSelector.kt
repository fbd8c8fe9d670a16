package musicplayer

/**
 * Selector that only extracts isPlaying from the state.
 */
val PlayerStateSelector: (MusicUiState) -> Boolean = { musicPlayerUiState -> musicPlayerUiState.isPlaying }
