/*
 * Passes tempo and smooth unchanged to the owner's setCornerRadius; the owner must be a
 * LayerController.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

class TempoUpdater(private val owner: EditorRepository, private val tempo: Float, private val smooth: Boolean) {
    suspend fun update() {
        (owner as LayerController).setCornerRadius(
            tempo,
            smooth
        )
    }
}
