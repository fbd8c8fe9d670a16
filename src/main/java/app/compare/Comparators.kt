package app.compare

/** Comparisons the category ordering calls (app.ui.FlagComparator), on the served stdlib ones. */
object Comparators {
    /** false before true, nulls first: kotlin.comparisons.compareValues. */
    @JvmStatic
    fun compareBooleans(a: Boolean?, b: Boolean?): Int = compareValues(a, b)
}
