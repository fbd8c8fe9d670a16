/*
 * Casts the event to BorderWidthUpdate and the repository to LayerController, then forwards the
 * value and temporary flag to setLetterSpacing.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.BorderWidthUpdate
import app.fill.event.FillUpdate
import app.layers.LayerController

suspend fun applyBorderWidth(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val value = event as BorderWidthUpdate
    (repository as LayerController).setLetterSpacing(
        value.value,
        value.isTemporary,
    )
}
