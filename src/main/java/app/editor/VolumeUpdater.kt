/*
 * Passes volume and smooth unchanged to the owner's setBrightness; the owner must be a
 * LayerController.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

class VolumeUpdater(private val owner: EditorRepository, private val volume: Float, private val smooth: Boolean) {
    suspend fun update() {
        (owner as LayerController).setBrightness(
            volume,
            smooth
        )
    }
}
