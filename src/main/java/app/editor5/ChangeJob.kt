package app.editor5

import app.editor3.EditorRepository
import app.layers.LayerController
import selection.ChangeSelectionEvent
import app.selection.ClearSelection

/**
 * Clears the selection, then refreshes rendering. app must be a LayerController, or the cast
 * throws ClassCastException.
 */
internal suspend fun changeJob(app: EditorRepository) {
    val controller = app as LayerController
    val change = ClearSelection
    controller.events.dispatch(ChangeSelectionEvent(change))
    controller.renderControl.refresh()
}
