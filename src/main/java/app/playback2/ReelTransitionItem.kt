/*
 * One transition from one frame entity to the next, beginning at startAt on the reel timeline.
 */
package app.playback2

import app.ecs.EntityId
import kotlin.time.Duration
import transition.Transition

data class ReelTransitionItem(
	val transition: Transition,
	val transitionStart: List<EntityId>,
	val transitionEnd: List<EntityId>,
	val startAt: Duration,
	val entity: EntityId,
)
