/*
 * Casts the event to TextFont and sets its font through the LayerController repository, with no
 * temporary flag.
 */
package app.editor

import app.editor3.EditorRepository
import app.fill.event.FillUpdate
import app.fill.event.TextFont
import app.layers.LayerController

suspend fun applyGradient(
    repository: EditorRepository,
    event: FillUpdate,
) {
    val font = (event as TextFont).font
    (repository as LayerController).setFont(font)
}
