package app.flow

import app.asset.CodecSession
import app.coroutines2.DelegatingEntityStore
import app.coroutines6.ReelMediaLoader
import app.playback2.ReelMediaItem

suspend fun applyEffectSuspend(store: DelegatingEntityStore, item: ReelMediaItem) {
    // Starts each load with a new CodecSession(0) and discards the result.
    ReelMediaLoader.loadMedia(
        store,
        item.mediaUri,
        item.playbackRange,
        item.animation,
        CodecSession(0),
        item.entity
    )
}
