/*
 * Forwards a color border to setPadding; the repository must also be a LayerController, or the
 * cast throws.
 */
package app.editor

import app.datatypes.ColorBorder
import app.editor3.EditorRepository
import app.layers.LayerController

suspend fun EditorRepository.borderContinuation(colorBorder: ColorBorder, isActive: Boolean) {
    (this as LayerController).setPadding(colorBorder, isActive)
}
