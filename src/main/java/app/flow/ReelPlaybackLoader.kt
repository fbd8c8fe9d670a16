/*
 * Loads one given reel for playback through a fresh editor built from it: the editor's snapshot
 * updates feed the effect context, each transition's layers and each media item are added in their
 * own launched tasks, the audio track is prefetched when preload is set, and the shared state
 * holder is then marked closed.
 */
package app.flow

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.coroutines6.ReelMediaLoader
import app.datatypes.LayerLevel
import app.layers.addTransitionLayers
import app.playback2.ReelEditor
import app.reel.model.Reel
import app.reel.model.totalDisplayDuration
import systems.draberex.LaunchingSystem

/**
 * Loads the given reel through its own editor rather than the shared editor resource. Its text
 * layers wait in ReelPlaybackLoaderRoles.kt.
 */
class ReelPlaybackLoader(
    context: SystemScope,
    val reel: Reel,
    val preload: Boolean,
) : LaunchingSystem(context) {
    override fun run(context: EffectContext): Unit = with(context) {
        val reelEditor = ReelEditor(reel, null)

        reelEditor.updateSnapshot(this::updated)

        val buildState = reelEditor.buildState()

        if(buildState != null) {
            for (transition in buildState.transitions) {
                // Each transition's layers are made between its two clips, as ReelLoader makes them.
                launchTask {
                    it.addTransitionLayers(
                        transition.transitionStart,
                        transition.transitionEnd,
                        transition.transition,
                        transition.startAt,
                        transition.entity
                    )
                }
            }

            // Unlike ReelLoader, these media tasks are not joined, and each load is placed at
            // layer level 0.
            for (mediaItem in buildState.mediaItems) {
                launchTask {
                    ReelMediaLoader.loadMedia(
                        it,
                        mediaItem.mediaUri,
                        mediaItem.playbackRange,
                        mediaItem.animation,
                        LayerLevel(0u),
                        mediaItem.entity
                    )
                }
            }
        }

        // The prefetch runs on this context itself, not in a launched task, and the holder below
        // is marked closed only once it returns.
        if(preload) {
            ReelMediaLoader.prefetchMedia(
                this,
                reel.audioTrack.localUri.value,
                reel.totalDisplayDuration
            )
        }

        (resource(ReelStateHolder.KEY) as ReelStateHolder).closed = true
    }
}
