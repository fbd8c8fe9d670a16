/*
 * Wraps the gradient of a GradientSelected action in ColorFillGradient and sets it as the owner's
 * fill mode with false; any other action type fails the cast.
 */
package app.editor

import app.datatypes.ColorFillGradient
import app.editor3.EditorRepository
import app.fontselector.ui.GradientAction
import app.fontselector.ui.GradientSelected
import app.layers.LayerController

class EventSender(private val owner: EditorRepository, private val data: GradientAction) {
    suspend fun send() {
        (owner as LayerController).setFillMode(
            ColorFillGradient((data as GradientSelected).gradient),
            false
        )
    }
}
