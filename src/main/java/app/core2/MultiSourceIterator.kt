/*
 * Presents three kinds of source behind one MutableIterator, with each constructor fixing mode and
 * source together: an array, an entry builder or a persistent map. Every call casts source back to
 * the type its mode implies and forwards to it; elements from the builder and map sources are
 * returned as Map.Entry, while removal is refused for arrays.
 */
package app.core2

import app.ecs.storage.MultiIterator
import app.persistent.PersistentMap
import app.persistent.PersistentMapIterator
import app.persistent.PersistentMapSlot
import app.ui.collections.EntryBuilder
import app.ui.collections.EntryIterator
import app.ui.collections.EntryIteratorSlot
import app.ui.collections.IteratorSlot
import kotlin.jvm.internal.Q

class MultiSourceIterator : MutableIterator<Any?> {

    // 0: array, 1: entry builder, 2: persistent map
    @JvmField
    val mode: Int

    @JvmField
    val source: Any

    constructor(array: Array<Any>) {
        mode = 0
        source = Q.h(array)
    }

    constructor(builder: EntryBuilder) {
        mode = 1
        // Each of the eight slots is handed this wrapper before source is assigned.
        val slots = Array<IteratorSlot>(8) { EntryIteratorSlot(this) }
        source = EntryIterator(builder, slots)
    }

    constructor(map: PersistentMap?) {
        mode = 2
        val slots = Array<IteratorSlot>(8) { PersistentMapSlot(this) }
        source = PersistentMapIterator(map, slots)
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> (source as MultiIterator).hasNext()
            1 -> (source as EntryIterator).hasMore
            else -> (source as PersistentMapIterator).hasMore
        }
    }

    override fun next(): Any? {
        return when (mode) {
            0 -> (source as MultiIterator).next()
            // The cast makes any element that is not a Map.Entry fail with ClassCastException.
            1 -> (source as EntryIterator).next() as Map.Entry<*, *>
            else -> (source as PersistentMapIterator).next() as Map.Entry<*, *>
        }
    }

    override fun remove() {
        when (mode) {
            0 -> throw UnsupportedOperationException()
            1 -> (source as EntryIterator).remove()
            else -> (source as PersistentMapIterator).remove()
        }
    }
}
