/*
 * Sets a stroke from the selected adjust and value; the repository must also be a LayerController.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

suspend fun EditorRepository.alphaApplyContinuation(adjustSelection: AdjustSelection, value: Float, isActive: Boolean) {
    (this as LayerController).setStroke(adjustSelection.selected.adjust, value, isActive)
}
