/*
 * Casts the event to TextBackgroundColor and passes its color and temporary flag to the
 * LayerController's setFillColor.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.FillUpdate
import app.fill.event.TextBackgroundColor
import app.layers.LayerController

suspend fun applyFillWithFlag(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val bg = event as TextBackgroundColor
    (repository as LayerController).setFillColor(bg.color, bg.isTemporary)
}
