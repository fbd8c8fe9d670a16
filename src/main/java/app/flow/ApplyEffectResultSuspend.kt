package app.flow

import app.asset.CodecSession
import app.coroutines2.DelegatingEntityStore
import app.coroutines6.ReelMediaLoader
import app.playback2.ReelMediaItem

suspend fun applyEffectResultSuspend(store: DelegatingEntityStore, item: ReelMediaItem): Any? {
    // Same load as applyEffectSuspend, with a new CodecSession(0), but the loader's result is
    // returned to the caller.
    return ReelMediaLoader.loadMedia(
        store,
        item.mediaUri,
        item.playbackRange,
        item.animation,
        CodecSession(0),
        item.entity
    )
}
