package app.sorting

import app.cache2.SwitchLambda

class MapKeyComparator(val map: HashMap<Any?, Any?>, val comparator: Function1<*, *>) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Orders both elements by the comparable value the selector derives for each
        val selector = SwitchLambda(14, map, comparator)
        // compareValues ranks a null derived value below any non-null one.
        return compareValues(selector.invoke(o1) as Comparable<*>?, selector.invoke(o2) as Comparable<*>?)
    }

}
