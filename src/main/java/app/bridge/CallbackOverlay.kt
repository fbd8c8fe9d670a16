package app.bridge

/** What a screen's panel holder is set to (StateHolder.setState): the reel export's, once its export is cancelled. */
sealed interface CallbackOverlay {
    data object Dismiss : CallbackOverlay
}
