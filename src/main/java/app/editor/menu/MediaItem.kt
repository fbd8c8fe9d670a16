package app.editor.menu

import app.datatypes.Layer

/**
 * The layer selected on the editor's canvas ([layer]; null when none is) with the bottom menu
 * [session] open for it. The editor's reducer returns the next session for each menu event.
 */
data class MediaItem(
    val layer: Layer?,
    val session: Session2,
)
