package app.editor5

import app.editor3.EditorRepository
import app.layers.LayerController
import selection.ChangeSelectionEvent
import app.selection.ClearSelection

/**
 * Clears the selection in the story's world (its eventBus), then asks its canvas (controller) for a frame.
 * app must be a LayerController, or the cast throws ClassCastException.
 */
internal suspend fun changeJob(app: EditorRepository) {
    val controller = app as LayerController
    val change = ClearSelection
    app.eventBus.dispatch(ChangeSelectionEvent(change))
    app.controller.refresh()
}
