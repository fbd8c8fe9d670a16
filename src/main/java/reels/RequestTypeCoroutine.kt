/*
 * Registers a listener for the layer's media type in the controller's scope. It suspends until
 * registration finishes, then tracks a type-updated event.
 */
package reels

import commands.WrappedReelController
import events.TypeUpdatedEvent
import kotlinx.coroutines.async

internal suspend fun ReelEditorViewModel.requestTypeCoroutine(state: ReelMarker) {
    val action = state as BuildTemplatesState
    val wrapped = action.app as WrappedReelController
    val type = action.layer.media.type
    wrapped.scope.async { registerListener(wrapped, null, type, wrapped) }.await()
    analytics.track(TypeUpdatedEvent)
}
