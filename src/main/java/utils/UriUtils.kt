package utils

import app.sorting.MapKeyComparator

/** The helpers that music.Presets calls through UriUtils. */
object UriUtils {
    /** Orders by where [selector]'s key stands in [order]; a key not in it comes last (MapKeyComparator). */
    @JvmStatic
    fun <T, K> createComparator(selector: (T) -> K, order: Array<K>): MapKeyComparator =
        MapKeyComparator(order.withIndex().associateTo(HashMap()) { it.value to it.index }, selector)
}
