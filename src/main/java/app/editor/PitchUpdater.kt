/*
 * Passes pitch and smooth unchanged to the owner's setRadius, so the owner must be a
 * LayerController.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

class PitchUpdater(private val owner: EditorRepository, private val pitch: Float, private val smooth: Boolean) {
    suspend fun update() {
        (owner as LayerController).setRadius(
            pitch,
            smooth
        )
    }
}
