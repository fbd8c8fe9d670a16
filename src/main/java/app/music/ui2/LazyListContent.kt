/*
 * Fills a lazy scope with one item per entry of items and picks grid or list by type. Type 0 casts
 * the scope to LazyGridScope, first adds ComposableSingletons.noteItem through d0, then adds the
 * entries. Any other type casts it to LazyListScope and adds only the entries. In both branches
 * each entry gets an IndexedListLambda over items, with property 5 for the grid and 7 for the
 * list. Each entry also gets a ComposableLambda around a SceneListContent built from the same
 * itemContent and items. The item count is read from items.size when invoke runs.
 */
package app.music.ui2

import app.ui.IndexedListLambda
import lazylist.LazyListScope
import lazygrid.LazyGridScope
import app.compose2.MappingFunction
import androidx.compose.runtime.internal.ComposableLambda
import music.MusicItemState
import options.ItemList

class LazyListContent(
    val items: ItemList<*>,
    val itemContent: (itemState: MusicItemState?) -> Unit,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(lazyListScope: Any?) {
        when (type) {
            0 -> {
                // A scope of the other kind makes this cast throw ClassCastException, so type has
                // to match the scope the caller passes in.
                val scope = lazyListScope as LazyGridScope
                LazyGridScope.d0(
                    scope,
                    MappingFunction(1),
                    1,
                    ComposableSingletons.noteItem,
                    1
                )
                scope.items(
                    items.size,
                    null,
                    null,
                    IndexedListLambda(
                        indexedProperty = 5,
                        items = items
                    ),
                    ComposableLambda(
                        true,
                        699646206,
                        SceneListContent(
                            itemContent = itemContent,
                            items = items,
                            type = 0
                        )
                    )
                )
            }
            else -> {
                val scope = lazyListScope as LazyListScope
                scope.items(
                    items.size,
                    null,
                    IndexedListLambda(
                        indexedProperty = 7,
                        items = items
                    ),
                    ComposableLambda(
                        true,
                        -632812321,
                        SceneListContent(
                            itemContent = itemContent,
                            items = items,
                            type = 1
                        )
                    )
                )
            }
        }
    }
}
