/*
 * Records an entity moving between parents, keeping both old and new parent; queued under the
 * shared HasStageKey.KEY.
 */
package app.tree

import app.ecs.EntityId
import app.event.AppScope

data class ChildMovedEvent(
    val child: EntityId,
    val prevParent: EntityId,
    val newParent: EntityId,
): HasStageKey {
    override val queue: AppScope get() = HasStageKey.KEY

    override fun toString() = "ChildMoved(child=${child}, prevParent=${prevParent}, newParent=${newParent})"
}
