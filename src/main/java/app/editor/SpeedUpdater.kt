/*
 * Passes speed and smooth unchanged to the owner's setLineHeight; the owner must be a
 * LayerController.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

class SpeedUpdater(private val owner: EditorRepository, private val speed: Float, private val smooth: Boolean) {
    suspend fun update() {
        (owner as LayerController).setLineHeight(
            speed,
            smooth
        )
    }
}
