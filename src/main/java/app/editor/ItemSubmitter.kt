/*
 * Converts the provider's color with toHmColor and sets it as a ColorFillColor tint mode,
 * forwarding flag unchanged; the owner must be a LayerController.
 */
package app.editor

import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.editor3.EditorRepository
import app.layers.LayerController
import app.ui4.ColorProvider

class ItemSubmitter(private val owner: EditorRepository, private val item: ColorProvider, private val flag: Boolean) {
    suspend fun submit() {
        (owner as LayerController).setTintMode(
            ColorFillColor(item.getColor().toHmColor()),
            flag
        )
    }
}
