/*
 * Casts the event to OpacityUpdate and forwards its value and temporary flag to the
 * LayerController's setSpacing.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.FillUpdate
import app.fill.event.OpacityUpdate
import app.layers.LayerController

suspend fun applyOpacity(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val value = event as OpacityUpdate
    (repository as LayerController).setSpacing(value.value, value.isTemporary)
}
