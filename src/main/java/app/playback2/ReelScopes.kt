package app.playback2

import app.reel.model.ReelTemplateFrame
import app.reel.model.ReelTransition
import java.util.UUID
import kotlin.time.Duration

/**
 * The reel editor's frames and transitions with their lookups: each frame's position by id, the
 * transition that leaves each frame (by its start frame) and each frame's time range
 * (SegmentTimeline.buildRanges), all by position in [frames].
 */
class ReelScopes(
	val index: Map<UUID, Int>,
	val frames: List<ReelTemplateFrame>,
	val frameTransitions: List<ReelTransition>,
	val transitionsByStartFrame: Map<UUID, ReelTransition>,
	val ranges: List<ClosedRange<Duration>>,
)
