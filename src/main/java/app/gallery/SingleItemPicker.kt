/*
 * Result source for picking one item, carrying whether to close on select and whether video and
 * Unsplash are offered.
 */
package app.gallery

import app.palette.ClockProvider
import options.ItemList2
import util.ListUtils

data class SingleItemPicker(
    val selectedItem: MarkerState?,
    val closeOnSelect: Boolean,
    val showVideo: Boolean,
    val showUnsplash: Boolean,
) : ResultSource {
    /**
     * Without a selection returns ClockProvider.EMPTY; otherwise a one-element list.
     */
    override fun getFlow(): ItemList2<MarkerState> {
        return if (selectedItem == null) {
            ClockProvider.EMPTY
        } else {
            ListUtils.itemListOf(selectedItem)
        }
    }
}
