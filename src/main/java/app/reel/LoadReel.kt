/*
 * Editor state holding the UUID of a saved reel to load.
 */
package app.reel

import java.util.UUID

data class LoadReel(
    val id: UUID
) : EditorState
