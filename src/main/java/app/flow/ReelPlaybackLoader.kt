package app.flow

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.coroutines6.ReelMediaLoader
import app.export2.SceneProperties
import app.media13.TextMedia
import app.playback2.ReelEditor
import app.reel.model.Reel
import app.reel.model.totalDisplayDuration
import app.text.buildRichText
import assets2.CodecSession
import assets2.Size
import systems.draberex.LaunchingSystem

/**
 * Loads the given reel through its own editor rather than the shared editor resource.
 */
class ReelPlaybackLoader(
    context: EffectContext,
    val reel: Reel,
    val preload: Boolean,
) : LaunchingSystem(context) {
    override fun SystemScope.run() {
        val reelEditor = ReelEditor(reel, null)

        reelEditor.updateSnapshot(::updated)

        val buildState = reelEditor.buildState()

        if(buildState != null) {
            for (mediaItem in buildState.mediaItems) {
                // Each media item loads in its own task, and nothing joins them.
                launchTask {
                    ReelMediaLoader.loadMedia(
                        this,
                        mediaItem.mediaUri,
                        mediaItem.playbackRange,
                        mediaItem.animation,
                        CodecSession(0),
                        mediaItem.entity
                    )
                }
            }

            for (transition in buildState.transitions) {
                launchTask {
                    Event(transition)
                }
            }
        }


        val maxWidth = (resource(SceneProperties.LOG).resolution.width * 0.9f)
        // Text layers come straight from the reel, so they are built even when there is no build
        // state.
        for (layer in reel.mediaLayers) {
            val text = layer.media.type as? TextMedia ?: continue

            launchTask {
                buildRichText(
                    text,
                    layer.media.size ?: Size(maxWidth = maxWidth, maxHeight = Float.MAX_VALUE),
                    layer.media.transform,
                    Size(maxWidth = maxWidth, maxHeight = Float.MAX_VALUE),
                    layer
                )
            }
        }

        // Audio is fetched ahead only when preloading.
        if(preload) {
            ReelMediaLoader.prefetchMedia(
                this,
                reel.audioTrack.id,
                reel.totalDisplayDuration()
            )
        }

        // Set after every task is launched, without waiting for any of them.
        resource(ReelStateHolder.key).closed = true
    }
}
