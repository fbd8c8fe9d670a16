package app.editor

import app.editor3.EditorRepository
import app.editor.menu.Session2
import app.layers.LayerController
import app.media13.Filter

suspend fun EditorRepository.stateApplyContinuation(session: Session2, filter: Filter, isActive: Boolean) {
    // Branches on the position of the session phase; other phases do nothing.
    when (session.phase.ordinal) {
        // Relies on the phase enum's declaration order: reordering its constants changes which
        // setter runs.
        1 -> (this as LayerController).setClip(filter, isActive)
        2 -> (this as LayerController).setMask(filter, isActive)
        else -> {}
    }
}
