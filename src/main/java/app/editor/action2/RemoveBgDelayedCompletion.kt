package app.editor.action2

import app.callback2.SceneSession
import app.media2.MessageSupplier
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

/**
 * Complete [inpaintInProgress] 500 ms after the scene session
 * emits its first scene state.
 */
suspend fun removeBgDelayedCompletion(
    sceneSession: SceneSession,
    inpaintInProgress: CompletableDeferred<MessageSupplier>,
) {
    // Wait for the first scene state.
    sceneSession.sceneState.firstOrNull()

    // firstOrNull returns null on an empty flow, so completion still happens if no scene state
    // arrives.
    delay(500L)

    inpaintInProgress.complete(MessageSupplier(3))
}
