package reels

import editor.ItemState
import app.editor.menu.MenuItem

/**
 * Effect emitted when a text item is selected.
 *
 * @property state State of the item.
 * @property event The selection event.
 */
data class OnTextItemSelectedEffect(val state: ItemState, val event: MenuItem) : ReelMarker
