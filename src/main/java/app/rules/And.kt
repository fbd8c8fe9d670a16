/*
 * A listener that accepts an entity only when both sides accept it; dispatch binds both, left
 * first.
 */
package app.rules

import app.ecs.EntityId
import app.filter2.Listener
import query.QueryContext

data class And(
  val lhs: Listener,
  val rhs: Listener
) : Listener {

  /**
   * The infix and does not short-circuit, so rhs is always asked.
   */
  override fun canHandle(entity: EntityId) =
    lhs.canHandle(entity) and rhs.canHandle(entity)

  override fun dispatch(context: QueryContext) {
    lhs.dispatch(context)
    rhs.dispatch(context)
  }

}
