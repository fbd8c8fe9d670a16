/*
 * Listener whose canHandle accepts every entity and whose dispatch does nothing.
 */
package app.filter2

import app.ecs.EntityId
import query.QueryContext

object AcceptAllFilter : Listener {
    override fun canHandle(entity: EntityId): Boolean =
        true

    override fun dispatch(context: QueryContext) {
    }
}
