/*
 * Presents three kinds of source as one list, choosing each operation's behaviour by a mode fixed
 * in the constructor. Mode 0 keeps its contents in a holder and changes them copy-on-write through
 * modify, so each mutation swaps in a new ArrayList. Mode 1 reads through a delegate list, and
 * mode 2 exposes a wrapped object's groups as strings. Operations a mode does not handle fall back
 * to AbstractList2.
 */
package collections.wrap

import containers.AbstractList2
import containers.EmptyList
import containers.ListIndexer
import containers.ListIterator2
import kotlin.text.g_2
import listops.ElementRemover
import listops.SetAction
import state.ListHolder

// mode 0: editable list kept in a ListHolder; mode 1: view of a delegate list; mode 2: groups of a regex match
class ListWrapper : AbstractList2<Any?> {
    private val mode: Int
    private val source: Any

    constructor(list: List<Any?>) : super() {
        mode = 1
        source = list
    }

    constructor() : super() {
        mode = 0
        // Mode 0 starts from the shared empty list, so the first modify copies no elements.
        val emptyList = EmptyList.INSTANCE
        val boxed = ListHolder(0)
        boxed.value = emptyList
        source = boxed
    }

    constructor(matchResult: g_2) : super() {
        mode = 2
        source = matchResult
    }

    override val size: Int
        get() = when (mode) {
            0 -> ((source as ListHolder).value as List<Any?>).size
            1 -> (source as List<Any?>).size
            else -> (source as g_2).a.groupCount() + 1
        }

    override fun get(index: Int): Any? = when (mode) {
        0 -> ((source as ListHolder).value as List<Any?>)[index]
        1 -> (source as List<Any?>)[ListIndexer.delegateIndex(index, this)]
        else -> {
            (source as g_2).a.group(index) ?: ""
        }
    }

    // Applies the change to a copy of the list and stores the copy in the holder.
    fun modify(delta: Int, function: (MutableList<Any?>) -> Any?): Any? {
        // Capacity is the expected size after the change, floored at 0: with 3 elements, delta -1
        // gives 2 and delta -5 gives 0. Valid only in mode 0, because source is cast to
        // ListHolder.
        val desiredCapacity: Int = maxOf(0, delta + size)
        val arrayList = ArrayList<Any?>(desiredCapacity)
        arrayList.addAll(this)
        val result = function(arrayList)
        (source as ListHolder).value = arrayList
        return result
    }

    override fun clear() {
        when (mode) {
            0 -> {
                val delta = -size
                // Size plus -size is always 0, so a fresh empty ArrayList replaces the held list.
                val arrayList = ArrayList<Any?>(size + delta)
                arrayList.addAll(this)
                arrayList.clear()
                (source as ListHolder).value = arrayList
            }
            else -> super.clear()
        }
    }

    override fun contains(element: Any?): Boolean = when (mode) {
        0 -> ((source as ListHolder).value as List<Any?>).contains(element)
        // Non-String elements cannot match, because get returns only strings in this mode, so the
        // scan is skipped.
        2 -> if (element is String) super.contains(element) else false
        else -> super.contains(element)
    }

    override fun indexOf(element: Any?): Int = when (mode) {
        0 -> ((source as ListHolder).value as List<Any?>).indexOf(element)
        2 -> if (element is String) super.indexOf(element) else -1
        else -> super.indexOf(element)
    }

    override fun isEmpty(): Boolean = when (mode) {
        0 -> ((source as ListHolder).value as List<Any?>).isEmpty()
        else -> super.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> = when (mode) {
        0 -> ((source as ListHolder).value as MutableList<Any?>).iterator()
        1 -> ListIterator2(this, 0)
        else -> super.iterator()
    }

    override fun lastIndexOf(element: Any?): Int = when (mode) {
        0 -> ((source as ListHolder).value as List<Any?>).lastIndexOf(element)
        2 -> if (element is String) super.lastIndexOf(element) else -1
        else -> super.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<Any?> = when (mode) {
        1 -> ListIterator2(this, 0)
        else -> super.listIterator()
    }

    override fun remove(element: Any?): Boolean = when (mode) {
        // The capacity hint is one less than the current size, and the removal action's result is
        // cast to Boolean.
        0 -> modify(-1, ElementRemover(element, 2)) as Boolean
        else -> super.remove(element)
    }

    override fun set(index: Int, element: Any?): Any? = when (mode) {
        0 -> modify(0, SetAction(index, element))
        else -> super.set(index, element)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> = when (mode) {
        1 -> ListIterator2(this, index)
        else -> super.listIterator(index)
    }
}
