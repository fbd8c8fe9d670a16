/*
 * Sets the owner's blur to 1.0 when muted is true and to 0.0 otherwise, passing null.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

class MuteSetter(private val owner: EditorRepository, private val muted: Boolean) {
    suspend fun mute() {
        (owner as LayerController).setBlur(
            if (muted) 1.0f else 0.0f,
            null
        )
    }
}
