/*
 * Casts the event to TextAlign and sets its alignment through the LayerController repository; no
 * temporary flag is passed.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.FillUpdate
import app.fill.event.TextAlign
import app.layers.LayerController

suspend fun applyFillStyle(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val alignment = (event as TextAlign).align
    (repository as LayerController).setAlign(alignment)
}
