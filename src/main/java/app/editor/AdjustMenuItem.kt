/*
 * Toolbar entry pairing an adjustment list with its optional current selection.
 */
package app.editor

import app.adjust.AdjustInfo
import com.landetia.android.app.R
import reels.ToolbarItem

data class AdjustMenuItem(
    val adjusts: options.ItemList2<AdjustInfo>,
    val selected: AdjustInfo?
) : ToolbarItem(R.drawable.ic_adjust, true, true)
