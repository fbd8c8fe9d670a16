/*
 * Adds one lazy-row item per list entry and renders each with BackgroundItemComposable, passing it
 * the kind that matches this builder's kind.
 */
package app.background.picker

import kotlinx.collections.immutable.ImmutableList
import T.e0_2
import androidx.compose.foundation.lazy.LazyListScope
import app.music.ui.IndexGetterFunction

/** Fills a lazy row with pattern items (kind 0) or gradient items (other kinds). */
class BackgroundItemsBuilder(val items: ImmutableList<*>, val onClick: (Int) -> Unit, val selectedIndex: e0_2<Int>, val kind: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        // Fails with ClassCastException unless it is invoked with a LazyListScope.
        p1 as LazyListScope
        val count = items.size
        if (kind == 0) {
            val key = IndexGetterFunction(items, 7)
            // The null key argument leaves items keyed by position, and IndexGetterFunction fills
            // the content-type slot.
            p1.items(count, null, key) { index ->
                BackgroundItemComposable(items, onClick, selectedIndex, 2, index)
            }
        } else {
            val key = IndexGetterFunction(items, 6)
            p1.items(count, null, key) { index ->
                BackgroundItemComposable(items, onClick, selectedIndex, 1, index)
            }
        }
    }
}
