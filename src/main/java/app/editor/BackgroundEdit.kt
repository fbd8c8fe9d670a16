/*
 * Toolbar entry wrapping a background selection state, shown with the text-color icon.
 */
package app.editor

import app.background.picker.BackgroundSelectionState
import com.landetia.android.app.R
import reels.ToolbarItem

data class BackgroundEdit(
    val state: BackgroundSelectionState
) : ToolbarItem(R.drawable.ic_text_color, true, true)
