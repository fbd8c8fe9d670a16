/*
 * One frame's media, the part of the timeline it plays, its animation and its entity.
 */
package app.playback2

import animation3.AnimationDefinition
import app.ecs.EntityId
import java.util.UUID
import kotlin.time.Duration

data class ReelMediaItem(
	val id: UUID,
	val mediaUri: String,
	val playbackRange: ClosedRange<Duration>,
	val animation: AnimationDefinition?,
	val entity: EntityId,
)
