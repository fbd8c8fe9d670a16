/*
 * Casts the event to TextColor and passes its color and temporary flag to the LayerController's
 * setStrokeColor.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.FillUpdate
import app.fill.event.TextColor
import app.layers.LayerController

suspend fun applyStrokeWithFlag(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val color = event as TextColor
    (repository as LayerController).setStrokeColor(color.color, color.isTemporary)
}
