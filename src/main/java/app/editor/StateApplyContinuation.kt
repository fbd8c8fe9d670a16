package app.editor

import app.editor3.EditorRepository
import app.editor.menu.Session2
import app.layers.LayerController
import app.media13.Filter

suspend fun EditorRepository.stateApplyContinuation(session: Session2, filter: Filter?, isActive: Boolean) {
    // Branches on the position of the session mode; other modes do nothing.
    when (session.mode.ordinal) {
        // Relies on the mode enum's declaration order: reordering its constants changes which
        // setter runs.
        1 -> (this as LayerController).setClip(filter, isActive)
        2 -> (this as LayerController).setMask(filter, isActive)
        else -> {}
    }
}
