package lazy.listeners

import app.ecs.EntityId

/**
 * The change trackers a query filter reads from its [query.QueryContext]. The members are the ones
 * its one implementation, [EmptyEntityListener], overrides: [clear] and [onReset] empty it, the
 * `on*` calls record an entity at an index, the `can*` checks ask whether it may.
 */
interface TrackerSet {
    fun clear()

    fun onReset()

    fun onDrag(entity: EntityId, index: Int)

    fun onDrop(entity: EntityId, index: Int)

    fun onSwap(entity: EntityId, index: Int)

    fun canDrag(entity: EntityId, index: Int): Boolean

    fun canDrop(entity: EntityId, index: Int): Boolean

    fun canSwap(entity: EntityId, index: Int): Boolean
}
