/*
 * Passes NoneFill and false to the owner's setTintMode; the cast throws unless the owner is a
 * LayerController.
 */
package app.editor

import app.datatypes.NoneFill
import app.editor3.EditorRepository
import app.layers.LayerController

class CompleteNotifier(private val owner: EditorRepository) {
    suspend fun notifyComplete() {
        (owner as LayerController).setTintMode(
            NoneFill,
            false
        )
    }
}
