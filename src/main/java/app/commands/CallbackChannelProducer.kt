/*
 * Subscribes a time-change listener that holds the producer scope, then suspends until the channel
 * closes.
 */
package app.commands

import app.playback.events.SubscribeTimeChangesEvent
import app.ui.ActionLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.time.Duration

class CallbackChannelProducer(
    private val model: ReelsMakerController,
) {
    suspend fun run(scope: ProducerScope<Duration>) {
        val event = SubscribeTimeChangesEvent(listener = SendToChannel2(scope, 0))
        model.ecsApp.sendEvent(event)
        // Suspends until the channel is closed or cancelled, then runs ActionLambda on the same
        // event instance.
        scope.awaitClose { ActionLambda(21, model, event)() }
    }
}
