/*
 * Toolbar item with the text color icon, carrying a fill and color picker state.
 */
package app.editor

import app.datatypes.ColorFill
import com.landetia.android.app.R
import reels.ToolbarItem

data class ShapeForeground(
    val fill: ColorFill,
    val isColorPickerActive: Boolean,
) : ToolbarItem(
    R.drawable.ic_text_color,
    true,
    true,
)
