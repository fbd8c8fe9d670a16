package app.flow

import app.datatypes.LayerLevel
import app.coroutines2.DelegatingEntityStore
import app.coroutines6.ReelMediaLoader
import app.playback2.ReelMediaItem

suspend fun applyEffectResultSuspend(store: DelegatingEntityStore, item: ReelMediaItem): Any? {
    // Same load as applyEffectSuspend, on layer level 0, but the loader's result is
    // returned to the caller.
    return ReelMediaLoader.loadMedia(
        store,
        item.mediaUri,
        item.playbackRange,
        item.animation,
        LayerLevel(0u),
        item.entity
    )
}
