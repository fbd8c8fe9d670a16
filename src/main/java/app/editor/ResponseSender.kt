/*
 * Sets the gradient of a GradientChosen response as a ColorFillGradient tint mode with false; any
 * other GradientChoice fails the cast.
 */
package app.editor

import app.datatypes.ColorFillGradient
import app.editor3.EditorRepository
import app.fontselector.ui.GradientChoice
import app.fontselector.ui.GradientChosen
import app.layers.LayerController

class ResponseSender(private val owner: EditorRepository, private val response: GradientChoice) {
    suspend fun send() {
        (owner as LayerController).setTintMode(
            ColorFillGradient((response as GradientChosen).gradient),
            false
        )
    }
}
