package app.ecs.storage

import app.ecs.EntityIndex
import app.wrap.SizedIterable
import androidx.collection.SparseArrayCompat
import kotlinx.serialization.descriptors.SerialDescriptor

// Walks one of several sources, picked by kind: 0 store entries, 1 descriptor elements, 2 array items, else map values.
class MultiIterator(private val source: Any, private val kind: Int) : Iterator<Any?> {
    private var index = 0
    constructor(array: Array<*>) : this(array, 2)
    constructor(descriptor: SerialDescriptor) : this(descriptor, 1) {
        // Counts down from descriptor.elementsCount; iteration ends when the count reaches zero.
        index = descriptor.elementsCount
    }
    override fun hasNext() = when (kind) {
        0 -> index < (source as EntityStore).entities.size()
        1 -> index > 0
        2 -> index < (source as Array<*>).size
        else -> index < (source as SparseArrayCompat<*>).size()
    }
    override fun next() = when (kind) {
        0 -> {
            val store = source as EntityStore
            Pair(EntityIndex(store.entities.keyAt(index)), store.entities.valueAt(index++) as SizedIterable)
        }
        1 -> {
            val descriptor = source as SerialDescriptor
            // With elementsCount at 3, positions requested are 0, 1, 2 in order.
            descriptor.getElementDescriptor(descriptor.elementsCount - index--)
        }
        2 -> try { (source as Array<*>)[index++] } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed read leaves the position unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
        else -> (source as SparseArrayCompat<*>).valueAt(index++)
    }
}
