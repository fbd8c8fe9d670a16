package app.ranges

/**
 * Index ranges packed as [RangePacking] longs, in the order they were added (a text's lines or
 * words over its glyphs).
 */
class RangeList(val mutableRanges: MutableList<Long> = ArrayList()) {
    val ranges: List<Long> get() = mutableRanges
}
