/*
 * Records an entity detached from a parent; every instance uses the shared HasStageKey.KEY queue.
 */
package app.tree

import app.ecs.EntityId
import app.event.AppScope

data class ChildRemovedEvent(
    val child: EntityId,
    val parent: EntityId,
): HasStageKey {
    override val queue: AppScope get() = HasStageKey.KEY

    override fun toString() = "ChildRemoved(child=${child}, parent=${parent})"
}
