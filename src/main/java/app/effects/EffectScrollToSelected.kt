/*
 * Scrolls a list so the selected index sits at its start, unoffset.
 */
package app.effects

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

suspend fun EffectScrollToSelected(s: LazyListState, selected: MutableIntState) {
    s.scrollToItem(
        selected.intValue,
        0
    )
}
