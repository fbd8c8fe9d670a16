package app.editor

import app.editor3.EditorRepository
import app.layers.LayerController

/**
 * The repository must be a LayerController, otherwise the cast throws ClassCastException.
 */
suspend fun applyTextAlpha(
    repository: EditorRepository,
    value: Float,
    isTemporary: Boolean,
) {
    (repository as LayerController).setContrast(value, isTemporary)
}
