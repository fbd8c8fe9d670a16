/*
 * Inserts into a target list at a fixed index. Mode 0 adds one ListItem and returns Unit; other
 * modes add a whole collection and return the Boolean from addAll.
 */
package collections.wrap

import model.ListItem

class ListInsertAction(
    private val index: Int,
    private val mode: Int,
    private val element: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? = when (mode) {
        0 -> {
            (target as ArrayList<Any?>).add(index, element as ListItem)
            Unit
        }
        else -> (target as MutableList<Any?>).addAll(index, element as Collection<Any?>)
    }
}
