/*
 * Sets an outline from the selected adjust and value; the repository must also be a
 * LayerController.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

suspend fun EditorRepository.adjustApplyContinuation(adjustSelection: AdjustSelection, value: Float, isActive: Boolean) {
    (this as LayerController).setOutline(adjustSelection.selected.adjust, value, isActive)
}
