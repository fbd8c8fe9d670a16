package app.ui

import app.lists.ListLambdas

// IndexedListLambda's kind 5 (README): app.lists.ListLambdas stands nowhere. Listed in build/left-out.txt.
class IndexedListLambda(private val items: List<Any?>, private val kind: Int) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Kind 5 passes the item to ListLambdas.itemType and returns 2 for every index. Other
        // kinds return null.
        if (kind == 5) {
            val item = items[index]
            ListLambdas.itemType.invoke(item)
            return 2
        }
        return null
    }
}
