/*
 * A listener that accepts an entity when either side accepts it; dispatch binds both, left first.
 */
package app.rules

import app.ecs.EntityId
import app.filter2.Listener
import query.QueryContext

data class Or(
  val lhs: Listener,
  val rhs: Listener
) : Listener {

  /**
   * The infix or does not short-circuit, so rhs is always asked.
   */
  override fun canHandle(entity: EntityId) =
    lhs.canHandle(entity) or rhs.canHandle(entity)

  override fun dispatch(context: QueryContext) {
    lhs.dispatch(context)
    rhs.dispatch(context)
  }

}
