/*
 * Sends a reel-change subscription whose listener feeds the producer scope, then suspends until
 * the channel closes, when an ActionLambda holding the same request runs.
 */
package app.commands

import app.ui.ActionLambda
import app.playback.events.SubscribeReelChangesEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun produceCallbacks(scope: ProducerScope<Any?>, ownerController: ReelsMakerController) {
    val req = SubscribeReelChangesEvent(listener = SendToChannel2(scope, 3))
    ownerController.ecsApp.sendEvent(req)
    scope.awaitClose { ActionLambda(24, ownerController, req)() }
}
