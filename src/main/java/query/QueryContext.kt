/*
 * Bundles the component set, entity store and tracker set a query reads; data class equality
 * compares all three.
 */
package query

import app.ecs.storage.ComponentSet
import app.frame.EntityStore
import lazy.listeners.TrackerSet

data class QueryContext @PublishedApi internal constructor(
    @PublishedApi
    internal val componentSet: ComponentSet,
    @PublishedApi
    internal val entities: EntityStore,
    @PublishedApi
    internal val trackers: TrackerSet,
)
