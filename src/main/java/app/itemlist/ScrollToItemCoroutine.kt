package app.itemlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.Saver
import options.ItemList2

// Offsets the target index, shifts it back by four and clamps it at zero before scrolling.
suspend fun scrollToItemCoroutine(index: Int, options: ItemList2<*>, state: LazyListState) {
    var i = index
    // Int.MIN_VALUE maps to 0 because negating it would overflow.
    val adjustedIndex: Int = if (i == Int.MIN_VALUE) {
        0
    } else if (i < 0) {
        -i
    } else {
        i += 3
        options.size + i
    }
    // Index 2 with size 10 gives 2+3+10-4 = 11, and index -2 gives 2-4, clamped to 0.
    val finalIndex = adjustedIndex - 4
    val i2 = if (finalIndex < 0) 0 else finalIndex
    val x: Saver<LazyListState, *> = LazyListState.Saver
    state.scrollToItem(i2, 0)
}
