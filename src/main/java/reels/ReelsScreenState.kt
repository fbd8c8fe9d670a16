package reels

import app.reel.sink.Sink

/**
 * The reels maker's screen state (ReelEditorViewModel's store): loading ([LoadingState]) or the
 * loaded reel ([LoadedState]). Every state carries the store's [sink]; [isEmpty] is true while no
 * frame has media, and [isMediaFullyLoaded] once the reel's media are loaded.
 */
sealed interface ReelsScreenState {
    val sink: Sink
    val isEmpty: Boolean
    val isMediaFullyLoaded: Boolean
}
