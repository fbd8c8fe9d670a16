/*
 * Lays reel frames on one timeline where a transition starting at a frame overlaps the following
 * frame. The frame walk keeps a cursor for the next frame's start, and both totals sum frame
 * durations less the transition overlaps.
 */
package app.reel.model

import app.datatypes.isEmptyString
import kotlin.time.Duration
import kotlin.time.Duration.Companion.ZERO

/**
 * Computes per-frame timing data from this [Reel]: the displayed and the fully displayed
 * time ranges of each frame.
 */
fun Reel.toFrameTimings(): List<ReelFrameTiming> {
    val transitionsByStartFrame = frameTransitions.associateBy { it.startFrame }
    return buildList(frames.size) {
        var cursor = ZERO
        for (index in frames.indices) {
            val frame = frames[index]
            // a blank frame ends the timings
            if (frame.media.isEmptyString()) break

            val fullDuration = frame.duration
            val frameEnd = cursor + fullDuration
            val hasMedia = frames.getOrNull(index)?.media?.let { it.value != "" }
            // A transition keyed by this frame's id overlaps the end of this frame; the overlap is
            // ZERO when there is no transition.
            val transitionDuration = transitionsByStartFrame[frame.id]?.transition?.duration ?: ZERO
            val previousTransitionDuration = frames.getOrNull(index - 1)
                ?.let { transitionsByStartFrame[it.id]?.transition?.duration }
                ?: ZERO
            // The fully displayed part begins only after the incoming transition from the previous
            // frame ends.
            val contentStart = cursor + previousTransitionDuration
            val contentEnd = frameEnd - transitionDuration
            val fullDisplayRange = contentStart..contentEnd
            val displayedRange = cursor..frameEnd
            add(
                ReelFrameTiming(
                    frameId = frame.id,
                    duration = frame.duration,
                    fullyDisplayedRange = fullDisplayRange,
                    displayedRange = displayedRange
                )
            )
            // The next frame starts while this transition runs: a 3s frame at 0 with a 1s
            // transition moves the cursor to 2s, and the next frame is fully shown from 3s.
            cursor = frameEnd - transitionDuration
        }
    }
}

val Reel.totalDisplayDuration: Duration
    get() {
        if (frameTransitions.isEmpty()) {
            return frames.asSequence()
                .filter { !it.media.isEmptyString() }
                .map { it.duration }
                .reduceOrNull { total, duration -> total + duration }
                ?: ZERO
        }
        val validFrames = frames.filter { !it.media.isEmptyString() }
        // The last valid frame's transition is not subtracted; for 3s and 2s frames with a 1s
        // transition from the first, the total is 4s.
        val endingFrameTransitionIds = validFrames.asSequence()
            .take(maxOf(validFrames.size - 1, 0))
            .map { it.id }
            .toSet()
        val endingFrameTransitions = frameTransitions.filter { it.startFrame in endingFrameTransitionIds }
            .associateBy { it.startFrame }
        return validFrames.fold(ZERO) { total, frame ->
            val transitionDuration = endingFrameTransitions[frame.id]?.transition?.duration ?: ZERO
            total + (frame.duration - transitionDuration)
        }
    }

val ReelTemplate.totalSceneDuration: Duration
    get() {
        val transitionsByStartFrame = frameTransitions.associateBy { it.startFrame }
        // Unlike the reel total, every frame's transition is subtracted, the last frame's
        // included.
        return frames.fold(ZERO) { total, frame ->
            val transitionDuration = transitionsByStartFrame[frame.id]?.transition?.duration ?: ZERO
            total + (frame.duration - transitionDuration)
        }
    }
