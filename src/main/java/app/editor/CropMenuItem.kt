/*
 * Toolbar entry holding a list of crop masks and the chosen one.
 */
package app.editor

import app.assets.CropMasks
import app.font.model.CropMask
import com.landetia.android.app.R
import options.ItemList
import reels.ToolbarItem

data class CropMenuItem(
    val items: ItemList<CropMask>,
    val selected: CropMask
) : ToolbarItem(R.drawable.ic_crop, true, true) {
    /**
     * Fills the list with the basic masks from CropMasks.
     */
    constructor(selected: CropMask) : this(CropMasks.basicMasks, selected)
}
