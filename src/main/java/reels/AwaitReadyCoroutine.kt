/*
 * Waits on the controller's completion, then invokes the sink with ClientQueueManager.
 */
package reels

import app.commands.ReelsMakerController
import app.reel.sink.Sink

internal suspend fun awaitReady(
    app: ReelsMakerController,
    scope: Sink
) {
    app.completion.await()
    scope(ClientQueueManager)
}
