/*
 * A listener that accepts an entity when the tracker set bound by dispatch reports the
 * descriptor's component as removed for it.
 */
package app.rules

import app.ecs.EntityId
import app.filter2.Listener
import app.wrap.TypedScope
import lazy.listeners.TrackerSet
import query.QueryContext

data class Removed(
  val descriptor: TypedScope
) : Listener {

  private lateinit var trackers: TrackerSet

  /**
   * Calling this before dispatch throws, because trackers is lateinit.
   */
  override fun canHandle(entity: EntityId): Boolean {
    return trackers.removed(entity, descriptor.component.value)
  }

  override fun dispatch(context: QueryContext) {
    trackers = context.trackers
  }

}
