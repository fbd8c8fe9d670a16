/*
 * Toolbar entry for photo borders, wrapping a TextModel state.
 */
package app.editor

import com.landetia.android.app.R
import reels.ToolbarItem

data class PhotoBorder(
    val state: TextModel
) : ToolbarItem(R.drawable.ic_shape_border, true, true)
