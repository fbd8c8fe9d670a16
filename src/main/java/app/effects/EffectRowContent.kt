/*
 * Fills a lazy row with a leading entry that reports null, then one tile per effect, all sharing
 * spacing, selection state and callback.
 */
package app.effects

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import collections.ItemList
import app.ui4.SelectedIndex

class EffectRowContent(
    private val spacing: Float,
    private val items: ItemList<EffectItem>,
    private val state: MutableState<SelectedIndex>,
    private val function: (EffectItem?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // This leading entry shifts every effect's row index up by one.
        lazyRow.item {
            EffectRowItem(function, spacing, state)
        }
        lazyRow.items(items) { effect ->
            EffectTile(effect, spacing, state, function)
        }
    }
}
