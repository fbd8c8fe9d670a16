/*
 * Holds the tab bar's elements and selected index as Compose state, so a write to either one
 * recomposes the bar. An empty element list throws IllegalStateException.
 */
package app.navigation3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import options.ItemList
import kotlinx.collections.immutable.toImmutableList

class TabBarState(
    elements: List<TabElement>,
    selectedIndex: Int,
    val onSelected: (Int) -> Unit,
) {
    init {
        if (elements.isEmpty()) throw IllegalStateException("Tab bar elements should not be empty")
    }

    /**
     * neverEqualPolicy makes every assignment notify readers, even when the new list equals the
     * old.
     */
    val elements: MutableState<ItemList<TabElement>> = mutableStateOf(elements.toImmutableList(), neverEqualPolicy())
    val selectedIndex: MutableIntState = mutableIntStateOf(selectedIndex)
}
