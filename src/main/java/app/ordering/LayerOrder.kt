package app.ordering

import app.export2.LayerLevelComponent
import query.QueryResult5

/**
 * The order of the tap handling's rows (SystemDispatch 9, [kind] 8): by their layer's level, the
 * topmost first, so a tap's first hit is the layer drawn over the others.
 */
class LayerOrder(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = ((a as QueryResult5).component3 as LayerLevelComponent).level
        val second = ((b as QueryResult5).component3 as LayerLevelComponent).level
        return second.compareTo(first)
    }
}
