/*
 * Casts the repository to LayerController and passes the event's bounds shift and intermediate
 * flag to setShadow.
 */
package app.editor5

import app.editor3.EditorRepository
import app.layers.LayerController

suspend fun applyCaptionUpdate(
    app: EditorRepository,
    action: BoundsShiftChanged,
) = (app as LayerController).setShadow(action.boundsShift, action.intermediate)
