/*
 * Converts the color of a ColorSelection action with toHmColor and sets it as a ColorFillColor
 * fill mode with false; any other GradientAction type fails the cast.
 */
package app.editor

import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.editor3.EditorRepository
import app.fontselector.ui.ColorSelection
import app.fontselector.ui.GradientAction
import app.layers.LayerController

class ValueSender(private val owner: EditorRepository, private val data: GradientAction) {
    suspend fun send() {
        (owner as LayerController).setFillMode(
            ColorFillColor((data as ColorSelection).color.toHmColor()),
            false
        )
    }
}
