/*
 * Opens a text overlay with a ChangeTextAction's current text and suspends until the overlay
 * completes. It then applies the edited text only if it differs from the current text, and tracks
 * the change.
 */
package reels

import commands.WrappedReelController
import events.TextUpdatedEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async

internal suspend fun ReelEditorViewModel.awaitTextUpdateCoroutine(state: ReelMarker) {
    val action = state as ChangeTextAction
    val deferred = CompletableDeferred<String?>()
    // The overlay completes the deferred with the edited text.
    openTextOverlay(OpenTextOverlay(action.text, deferred))
    // A null result ends the coroutine with no request and no event.
    val result = deferred.await() ?: return
    if (action.text != result) {
        val wrapped = action.app as WrappedReelController
        // Waiting on the request keeps the analytics event from being tracked before the update
        // finishes.
        wrapped.scope.async { setTextRequest(result, action.layerId, null, wrapped, wrapped) }
            .await()
        analytics.track(TextUpdatedEvent)
    }
}
