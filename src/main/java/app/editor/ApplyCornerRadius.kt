/*
 * Casts the event to CornerRadiusUpdate and the repository to LayerController, then forwards the
 * value and temporary flag to setOpacity.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.CornerRadiusUpdate
import app.fill.event.FillUpdate
import app.layers.LayerController

suspend fun applyCornerRadius(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val value = event as CornerRadiusUpdate
    (repository as LayerController).setOpacity(
        value.value,
        value.isTemporary,
    )
}
