/*
 * Passes NoneFill and false to the owner's setFillMode, so the owner must also be a
 * LayerController.
 */
package app.editor

import app.datatypes.NoneFill
import app.editor3.EditorRepository
import app.layers.LayerController

class ClearNotifier(private val owner: EditorRepository) {
    suspend fun clear() {
        (owner as LayerController).setFillMode(
            NoneFill,
            false
        )
    }
}
