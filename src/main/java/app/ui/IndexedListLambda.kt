package app.ui

/**
 * Built here: the kinds that give no content type (the reels maker's frame strip's kind 3, ...). Its callers build it
 * as (kind, items). Kind 5 (ListLambdas.itemType, which no file defines) waits in
 * IndexedListLambdaRoles.kt, which is not built (README).
 */
class IndexedListLambda(private val kind: Int, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        if (kind == 5) throw NoWhenBranchMatchedException()
        // An index outside 0 until items.size throws here too.
        items[index]
        return null
    }
}
