/*
 * Fills a lazy row with one item per entry of items, each drawn by a single LabelItemContent that
 * shares the selectedIndex state. A nonzero flag builds that content with isFontTab 0 and content
 * type tag 9. A zero flag builds it with isFontTab 1 and tag 10. No keys are given, so items are
 * tracked by position.
 */
package app.fontselector.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.IntState
import app.lists.ContentType
import options.ItemList2

/**
 * Fills a lazy row with one [LabelItemContent] per entry of [items].
 */
class GradientRowContent(
    private val items: ItemList2<*>,
    private val selectedIndex: IntState,
    private val flag: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope): Unit {
        if (this.flag != 0) {
            // One content object is created per invoke and reused for every index in the row.
            val content = LabelItemContent(this.items, this.selectedIndex, 0)
            scope.items(
                count = items.size,
                key = null,
                contentType = ContentType(items, 9),
                itemContent = { index -> content.invoke(this, index) }
            )
        } else {
            val content = LabelItemContent(this.items, this.selectedIndex, 1)
            scope.items(
                count = items.size,
                key = null,
                contentType = ContentType(this.items, 10),
                itemContent = { index -> content.invoke(this, index) }
            )
        }
    }
}
