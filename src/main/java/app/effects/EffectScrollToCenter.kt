/*
 * Scrolls the effect row to the selected tile, offset by half the width.
 */
package app.effects

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.ui4.SelectedIndex

suspend fun EffectScrollToCenter(
    scrollState: LazyListState,
    width: Int,
    state: MutableState<SelectedIndex>,
) {
    val index = state.value.run {
        // Both sentinels map to item 0, the leading entry; SelectedIndex(2) maps to item 3.
        if (this != SelectedIndex(Int.MIN_VALUE) && this != SelectedIndex(-Int.MAX_VALUE)) index + 1 else 0
    }
    scrollState.scrollToItem(
        index,
        -width / 2
    )
}
