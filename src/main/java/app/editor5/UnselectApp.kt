package app.editor5

import app.editor3.EditorRepository

/**
 * Event to unselect an app.
 *
 * @param app Target editor.
 */
data class UnselectApp(
    val app: EditorRepository,
) : EventHandler {
    /**
     * Overrides the data-class default; the label is Unselect, not UnselectApp.
     */
    override fun toString(): String = "Unselect(app=$app)"
}
