/*
 * Converts the provider's color with toHmColor and sets it as a ColorFillColor fill mode,
 * forwarding flag; it differs from ItemSubmitter only in calling setFillMode.
 */
package app.editor

import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.editor3.EditorRepository
import app.layers.LayerController
import app.ui4.ColorProvider

class ItemUploader(private val owner: EditorRepository, private val item: ColorProvider, private val flag: Boolean) {
    suspend fun upload() {
        (owner as LayerController).setFillMode(
            ColorFillColor(item.getColor().toHmColor()),
            flag
        )
    }
}
