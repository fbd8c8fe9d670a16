// LazyRowContentLambda. Not built: it waits on the names it calls (SwitchFunction1's and
// IndexedListLambda's forms, options.ItemList2, app.editor.menu.MenuItem). LazyRowEntityListener is built
// in LazyRowContentLambda.kt.
package app.ui.lazyrow

import androidx.compose.foundation.lazy.LazyListScope
import app.animation.easing.SwitchFunction1
import app.collections.SequenceOps
import app.collections.ViewTreeFinder
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.ecs.QueryCallback
import app.editor.menu.MenuItem
import app.flow.SystemDispatch
import app.modifiers.ClickableModifiers
import app.ui.IndexedListLambda
import app.util.CollectionsKt
import ecs.commands.EntityCommands
import options.ItemList2
import tree.Children
import tree.config.ComputedVisibility
import tree.config.Config

/** Наполняет LazyRow элементами списка. */
class LazyRowContentLambda(
    private val items: ItemList2<*>,
    private val menuItem: MenuItem,
    private val enabled: Boolean,
    private val onItemSelected: (Int) -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * Adds the list in a single items call, so the row gets exactly items.size entries each time
     * this content runs, and none when the list is empty.
     */
    override fun invoke(scope: LazyListScope) {
        // With key null, each entry is keyed by its position, so reordering the list changes which
        // entry sits at each index. The content type comes from SwitchFunction1 kind 10 over the
        // list. IndexedListLambda draws the entry at each index and is handed the menu item, the
        // enabled flag and onItemSelected.
        scope.items(
            count = items.size,
            key = null,
            contentType = SwitchFunction1(10, items),
            itemContent = IndexedListLambda(
                items = items,
                menuItem = menuItem,
                enabled = enabled,
                onItemSelected = onItemSelected,
            ),
        )
    }
}
