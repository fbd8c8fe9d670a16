/*
 * Converts the color of a ColorHighlight request with toHmColor and sets it as a ColorFillColor
 * tint mode with false; any other GradientChoice type fails the cast.
 */
package app.editor

import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.editor3.EditorRepository
import app.fontselector.ui.ColorHighlight
import app.fontselector.ui.GradientChoice
import app.layers.LayerController

class RequestSender(private val owner: EditorRepository, private val request: GradientChoice) {
    suspend fun send() {
        (owner as LayerController).setTintMode(
            ColorFillColor((request as ColorHighlight).color.toHmColor()),
            false
        )
    }
}
