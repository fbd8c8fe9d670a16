package reels

import app.editor.menu.MenuFormat

/** User selected an item. */
data class ItemSelected(val itemSelected: MenuFormat) : Action
