/*
 * Edit command pairing a render event channel with a StateFlow of tasks, whose element type is
 * left open.
 */
package app.editor5

import app.render.EventChannel
import kotlinx.coroutines.flow.StateFlow

data class RunRendererLoadingAction(
    val control: EventChannel,
    val tasks: StateFlow<*>
): EditCommand {
    override fun toString(): String =
        "RunRendererLoadingUpdates(control=$control, tasks=$tasks)"
}
