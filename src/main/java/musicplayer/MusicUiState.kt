package musicplayer

/** The music player's state under the name its selectors and screen use. */
typealias MusicUiState = MusicPlayerUiState
