package app.editor.menu

import com.landetia.android.app.R
import reels.ToolbarItem

/** The opacity item of the editor's bottom menu: the opacity slider's [value] for the selected layer. */
data class OpacityMenuItem(val value: Float) : ToolbarItem(R.drawable.ic_opacity, true, true)
