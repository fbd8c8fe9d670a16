/*
 * Implements a map entry whose setValue writes through to its owner. The constructor sets the
 * mode: kind 0 keeps the raw value for a MultiSourceIterator, and kind 1 keeps a LinkedValue from
 * a mutable map.
 */
package app.ui.collections

import app.core.LinkedValue
import app.core2.MultiSourceIterator

internal class WritableEntry : ReadOnlyEntry
{
    private val kind: Int
    override val value: Any?
        get() = when (kind) {
            0 -> current
            else -> (current as LinkedValue).value
        }
    val owner: Any

    private var current: Any?

    constructor(parentIterator: MultiSourceIterator, key: Any?, value: Any?) : super(0, key, value) {
        kind = 0 ; owner = parentIterator ; current = value
    }

    constructor(mutableMap: MutableMap<Any?, Any?>, key: Any?, links: LinkedValue) : super(0, key, links.value) {
        kind = 1  ; owner = mutableMap ; current = links
    }

    override fun setValue(newValue: Any?): Any? {
        return when (kind) {
            // Returns the old value through also, after storing the new one locally.
            0 -> (current).also {
                current = newValue
                val parent = (owner as MultiSourceIterator).source
                val builder = parent.builder
                // Writes back only while the key is still in the builder.
                if (builder.containsKey(key)) {
                    if (parent.modified)  {
                        if (!parent.modified) throw NoSuchElementException()
                        val slot = parent.slots[parent.index]
                        val currentKey = slot.keys[slot.pos]

                        builder.put(key, newValue)
                        // Re-aligns the iterator on its current key against the builder's updated
                        // node.
                        parent.update(currentKey.hashCode(), builder.node, currentKey, 0)
                    }
                    else builder.put(key, newValue)
                    parent.root = builder.size
                }
            }
            else -> (current as LinkedValue).let {
                // Builds a new LinkedValue that keeps the old previous and next links, stores it
                // in the owner map and returns the old value.
                current = LinkedValue(newValue, it.previous, it.next)
                (owner as MutableMap<Any?, Any?>).put(key, current)
                it.value
            }
        }
    }
}
