/*
 * Toolbar entry for filters, carrying the selected index and strength values.
 */
package app.editor

import app.filter4.FilterItem
import com.landetia.android.app.R
import reels.ToolbarItem

data class FilterMenuItem(
    val filters: options.ItemList2<FilterItem>,
    val selectedIndex: Int,
    val strength: Float,
    val configurableStrength: Float?
) : ToolbarItem(R.drawable.ic_filter, true, true) {
    /**
     * The index is capped at lastIndex, so index 7 in a five-item list reads index 4.
     */
    val selectedFilter: FilterItem = filters[selectedIndex.coerceAtMost(filters.lastIndex)]
}
