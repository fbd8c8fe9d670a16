package app.update2

/** The state of the app's in-app update: none, available, downloading, or downloaded. */
sealed interface UpdateState

/** No update to offer. */
data object NoUpdateState : UpdateState
