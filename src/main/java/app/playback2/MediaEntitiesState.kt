/*
 * Entity ids given to a reel's frames and transitions, by position.
 */
package app.playback2

import app.ecs.EntityId

data class MediaEntitiesState(
	val frames: ArrayList<EntityId>,
	val transitions: ArrayList<EntityId>,
)
