package app.flow

import app.datatypes.LayerLevel
import app.coroutines2.DelegatingEntityStore
import app.coroutines6.ReelMediaLoader
import app.playback2.ReelMediaItem

suspend fun applyEffectSuspend(store: DelegatingEntityStore, item: ReelMediaItem) {
    // Loads each frame on layer level 0 (LayerLevel(0u), as in ReelPlaybackLoader) and discards the result.
    ReelMediaLoader.loadMedia(
        store,
        item.mediaUri,
        item.playbackRange,
        item.animation,
        LayerLevel(0u),
        item.entity
    )
}
