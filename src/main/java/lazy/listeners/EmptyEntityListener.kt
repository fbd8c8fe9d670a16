/*
 * A no-op TrackerSet: every callback ignores its arguments, and every canDrag, canDrop and canSwap
 * check returns false, so any entity at any index is refused. INSTANCE and SHARED_INSTANCE are two
 * separate objects of it.
 */
package lazy.listeners

import app.ecs.EntityId

class EmptyEntityListener: TrackerSet {

    override fun clear() {}

    override fun onReset() {}

    override fun onDrag(entity: EntityId, index: Int) {}

    override fun onDrop(entity: EntityId, index: Int) {}

    override fun onSwap(entity: EntityId, index: Int) {}

    override fun canDrag(entity: EntityId, index: Int): Boolean {
        return false
    }

    override fun canDrop(entity: EntityId, index: Int): Boolean {
        return false
    }

    override fun canSwap(entity: EntityId, index: Int): Boolean {
        return false
    }


    companion object {
        /**
         * The class holds no state, so both instances behave the same.
         */
        @JvmField
        val INSTANCE = EmptyEntityListener()
        @JvmField
        val SHARED_INSTANCE = EmptyEntityListener()
    }
}
