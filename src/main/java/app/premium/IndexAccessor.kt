/*
 * Reads the list element at a numeric index, then returns null.
 */
package app.premium

class IndexAccessor(val list: List<*>, val mode: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? { list.get((index as Number).toInt()); return null }
}
