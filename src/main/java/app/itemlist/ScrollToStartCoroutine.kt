/*
 * Maps an index to a list position, subtracts four, clamps the result at zero, then scrolls there
 * with offset 0.
 */
package app.itemlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.Saver
import options.ItemList2

suspend fun scrollToStartCoroutine(index: Int, options: ItemList2<*>, state: LazyListState) {
    var i = index
    // MIN_VALUE maps to 0 because negating it overflows, and other negatives are negated. For
    // example, index 2 with size 10 gives 15, which becomes 11 after subtracting four.
    var adjustedIndex: Int = if (i == Int.MIN_VALUE) 0
    else if (i < 0) -i
    else i + 3 + options.size
    adjustedIndex -= 4
    val randomIndex = if (adjustedIndex < 0) 0 else adjustedIndex
    val x: Saver<LazyListState, *> = LazyListState.Saver
    state.scrollToItem(randomIndex, 0)
}
