package reels

import editor.EditorPanel
import editor.ItemState

/**
 * Effect emitted when text was edited.
 *
 * @property state State of the item, if any.
 * @property editorPanel The editor panel.
 */
data class OnTextEditedEffect(val state: ItemState?, val editorPanel: EditorPanel) : ReelMarker
