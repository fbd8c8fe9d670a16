/*
 * Edit command pairing a media scene with the render event channel used for renderer updates.
 */
package app.editor5

import app.datatypes.MediaScene
import app.render.EventChannel

data class RunRendererUpdatesAction(
    val scene: MediaScene,
    val renderControl: EventChannel
): EditCommand {
    override fun toString(): String =
        "RunRendererUpdates(scene=$scene, renderControl=$renderControl)"
}
