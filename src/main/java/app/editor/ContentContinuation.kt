/*
 * Adds background content as a layer; the repository must also be a LayerController, or the cast
 * throws.
 */
package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController
import app.media13.BackgroundContent

suspend fun EditorRepository.contentContinuation(content: BackgroundContent, isActive: Boolean) {
    (this as LayerController).addLayer(content, isActive)
}
