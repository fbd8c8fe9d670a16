/*
 * Casts the event to ShadowSizeUpdate and forwards its value and temporary flag to the
 * LayerController's setLineHeight.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.FillUpdate
import app.fill.event.ShadowSizeUpdate
import app.layers.LayerController

suspend fun applyShadowSize(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val value = event as ShadowSizeUpdate
    (repository as LayerController).setLineHeight(
        value.value,
        value.isTemporary,
    )
}
