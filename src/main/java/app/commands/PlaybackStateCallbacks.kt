package app.commands

import app.playback.events.SubscribeIsPlaybackFinishedEvent
import app.playback.events.SubscribePlaybackChangesEvent
import app.ui.ActionLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** The controller's enabled state: the world's playback-finished flag, sent into the producer as it changes. */
class EnabledCallback(
    private val model: ReelsMakerController,
) {
    suspend fun run(scope: ProducerScope<Boolean>) {
        val event = SubscribeIsPlaybackFinishedEvent(listener = SendToChannel2(scope, 1))
        model.ecsApp.sendEvent(event)
        // Unsubscribes with this event's listener id once the channel closes.
        scope.awaitClose { ActionLambda(22, model, event)() }
    }
}

/** The controller's playing state: the world's playback changes, sent into the producer as they come. */
class PlayingCallback(
    private val model: ReelsMakerController,
) {
    suspend fun run(scope: ProducerScope<Boolean>) {
        val event = SubscribePlaybackChangesEvent(listener = SendToChannel2(scope, 2))
        model.ecsApp.sendEvent(event)
        scope.awaitClose { ActionLambda(23, model, event)() }
    }
}
