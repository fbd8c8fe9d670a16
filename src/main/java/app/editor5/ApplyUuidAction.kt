/*
 * Casts the repository to LayerController and sets one layer's hidden state from the event's
 * enabled flag and layer id.
 */
package app.editor5

import app.editor3.EditorRepository
import app.layers.LayerController

suspend fun applyUuidAction(
    app: EditorRepository,
    action: SwitchPhotoCropEvent,
) = (app as LayerController).setHidden(action.isEnabled, action.layerId)
