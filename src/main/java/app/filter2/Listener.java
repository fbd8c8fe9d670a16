/*
 * Contract for entity handlers: canHandle tests an entity id, and dispatch takes a query context.
 */
package app.filter2;

import app.ecs.EntityId;

import query.QueryContext;

public interface Listener {
    boolean canHandle(EntityId entityId);

    void dispatch(QueryContext queryContext);
}
