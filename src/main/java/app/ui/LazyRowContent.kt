/*
 * Fills a LazyListScope with one row entry per element of items. Each branch pairs a key lambda,
 * an item lambda and a composable ListItemSlot, with branch-specific kind numbers.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.keys.ItemKeySelector
import app.lambdas.ItemProvider
import app.lazy.IndexedKeyLambda
import app.reel.sink.Sink
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

class LazyRowContent private constructor(
    private val caseIndex: Int,
    private val items: ImmutableList<*>,
    private val onClick: Any?,
    private val spacing: Float,
) : (Any?) -> Any? {
    /**
     * This constructor passes caseIndex through, and branches 0 and 1 expect a Sink as onClick.
     * The second constructor fixes branch 2 and takes a plain callback with a PersistentList.
     */
    constructor(items: ImmutableList<*>, onClick: Sink, spacing: Float, caseIndex: Int) : this(caseIndex, items, onClick, spacing)
    constructor(items: PersistentList<*>, spacing: Float, onClick: (Any?) -> Any?) : this(2, items, onClick, spacing)

    override fun invoke(p0: Any?): Any? {
        val listScope = p0 as LazyListScope
        when (caseIndex) {
            0 -> {
                // Branches 0 and 1 differ only in the kind numbers given to the key, list and slot
                // lambdas.
                listScope.items(
                    items.size,
                    IndexedKeyLambda(4, ItemKeySelector(8), items),
                    IndexedListLambda(0, items),
                    composableLambdaInstance(-632812321, true, ListItemSlot(items, onClick as Sink, spacing, 0))
                )
                return Unit
            }
            1 -> {
                listScope.items(
                    items.size,
                    IndexedKeyLambda(5, ItemKeySelector(9), items),
                    IndexedListLambda(1, items),
                    composableLambdaInstance(-632812321, true, ListItemSlot(items, onClick as Sink, spacing, 1))
                )
                return Unit
            }
            else -> {
                // This branch casts items back to PersistentList, as the second constructor
                // supplies, and uses ItemProvider instead of IndexedListLambda.
                val persistentItems = items as PersistentList<*>
                listScope.items(
                    persistentItems.size,
                    IndexedKeyLambda(3, ItemKeySelector(7), persistentItems),
                    ItemProvider(persistentItems, 0),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ListItemSlot(
                            persistentItems as PersistentList<Nothing>,
                            spacing,
                            onClick as (Any?) -> Any?,
                        )
                    )
                )
                return Unit
            }
        }
    }
}
