package reels

import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Deferred
import app.commands.ReelsMakerController
import app.reel.model.ReelFrame
import app.reel.model.ReelFrameTiming
import app.reel.model.ReelTransition

/**
 * Builds the frame timings of the reel and seeks to the selected frame.
 *
 * Timeline Calculation:
 * - endTime: startTime + frame.duration
 * - fullyDisplayedRange: from startTime plus the incoming transition
 *   to endTime minus the outgoing transition
 * - the next frame starts at endTime minus the outgoing transition
 *
 * The seek target is the start of the selected frame's fully displayed range plus 1 ms.
 *
 * @property model LoadedState containing reel with frames and transitions
 * @property selectedIndex Index of the frame to seek to
 */
class BuildTimelineAction(
    private val model: LoadedState,
    private val selectedIndex: Int,
) : (ReelsMakerController) -> Deferred<*> {
    /**
     * @param app The ReelsMakerController instance
     * @return Deferred of the seek operation
     */
    override fun invoke(app: ReelsMakerController): Deferred<*> {
        val reel = model.reel
        // Transitions are keyed by the frame they leave; with duplicate start frames, the last one
        // wins.
        val transitions: Map<UUID, ReelTransition> =
            reel.frameTransitions.associateBy { it.startFrame }

        val frames = reel.frames
        val timings: List<ReelFrameTiming> = buildList(frames.size) {
            var startTime: Duration = Duration.ZERO
            repeat(frames.size) { ind ->
                val frame: ReelFrame = frames.get(ind)
                // Example: frame A lasts 3 s, frame B lasts 2 s, and the transition from A to B
                // lasts 1 s. A spans 0..3 and is fully displayed over 0..2. B starts at 2, spans
                // 2..4 and is fully displayed over 3..4.
                val endTime = startTime + frame.duration

                val transitionTime: Duration =
                    transitions[frame.id]?.transition?.duration ?: Duration.ZERO
                // This is the previous frame's outgoing transition. The first frame has none, so
                // the value is zero.
                val transitionTimePrev: Duration =
                    frames.getOrNull(ind - 1)?.let { transitions[it.id]?.transition?.duration }
                        ?: Duration.ZERO
                add(
                    ReelFrameTiming(
                        frameId = frame.id,
                        duration = frame.duration,
                        fullyDisplayedRange = (startTime + transitionTimePrev)..(endTime - transitionTime),
                        displayedRange = startTime..endTime
                    )
                )

                // Consecutive frames overlap by the outgoing transition.
                startTime = endTime - transitionTime
            }
        }

        // selectedIndex must be in 0 until frames.size, or this throws IndexOutOfBoundsException.
        // An empty reel always throws here.
        val selectedItem = timings[selectedIndex]
        // The seek lands 1 ms inside the fully displayed range rather than on its boundary.
        val timeOfNewSelectedItem = selectedItem.fullyDisplayedRange.start + 1.milliseconds
        return app.seek(timeOfNewSelectedItem.inWholeMilliseconds)
    }
}
