/*
 * Drives playback setup from the shared reel editor resource: it feeds the editor's snapshot
 * updates into the effect context, adds layers for each transition in the build state, loads media
 * items in child tasks, and separately prefetches the audio track for the reel's computed play
 * time.
 */
package app.flow

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.layers.addTransitionLayers
import app.coroutines6.ReelMediaLoader
import app.playback2.ReelEditor
import app.reel.model.Reel
import kotlinx.coroutines.joinAll
import systems.draberex.LaunchingSystem
import kotlin.time.Duration

class ReelLoader(
    context: SystemScope
) : LaunchingSystem(context) {
    override fun run(context: EffectContext): Unit = with(context) {
        val reelEditor = resource(ReelEditor.LOG) as ReelEditor

        reelEditor.updateSnapshot(this::updated)

        val buildState = reelEditor.buildState()

        // With no build state nothing is layered or loaded, but the audio prefetch below still
        // runs.
        if (buildState != null) {
            for (transition in buildState.transitions) {
                addTransitionLayers(
                    transition.transitionStart,
                    transition.transitionEnd,
                    transition.transition,
                    transition.startAt,
                    transition.entity
                )
            }

            // The outer task joins one child per media item, so it ends only after every load
            // ends.
            launchTask {
                buildState.mediaItems
                    .map { task -> launchTask { store -> ReelMediaLoader.loadMedia(store, task.mediaUri, task.playbackRange, task.animation, null, task.entity) } }
                    .joinAll()
            }
        }

        launchTask {
            val reel = reelEditor.renderer.tray as Reel
            val audioId = reel.audioTrack.localUri.value
            val timings = reel.frameTransitions
            val duration = if (timings.isEmpty()) {
                reel.frames.asSequence()
                    .map { it.duration }
                    .reduceOrNull { total, next -> total + next } ?: Duration.ZERO
            } else {
                // Each frame with a timing entry loses the timing's start offset
                val timingsByFrame = timings.associateBy { it.startFrame }
                var total = Duration.ZERO
                for (frame in reel.frames) {
                    // For a repeated start frame associateBy keeps the last timing; frames of 3s
                    // and 4s with a 1s transition on the first total 2s + 4s = 6s.
                    val offset = timingsByFrame[frame.id]?.transition?.duration ?: Duration.ZERO
                    total += frame.duration - offset
                }
                total
            }
            ReelMediaLoader.prefetchMedia(
                it,
                audioId,
                duration
            )
        }
    }
}
