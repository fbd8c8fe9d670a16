/*
 * Border toolbar item carrying fill, width and color picker state, with data class value equality.
 */
package app.editor

import app.datatypes.ColorFill
import com.landetia.android.app.R
import reels.ToolbarItem

data class ShapeBorder(
    val fill: ColorFill,
    val width: Float,
    val isColorPickerActive: Boolean,
) : ToolbarItem(
    R.drawable.ic_shape_border,
    true,
    true,
)
