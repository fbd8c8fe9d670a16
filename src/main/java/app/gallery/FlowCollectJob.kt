/*
 * Collects a Flow of arbitrary values into a SwitchingCollector built from the notifier and
 * logger; run suspends until the flow completes or the coroutine is cancelled.
 */
package app.gallery

import app.reel.SwitchingCollector
import app.ui4.ActionLogger
import app.ui4.MessageNotifier
import kotlinx.coroutines.flow.Flow

class FlowCollectJob(
    mail: Flow<Any?>,
    messageNotifier: MessageNotifier,
    actionDelegate: ActionLogger
) {
    private val source: Flow<Any?> = mail
    private val sink: MessageNotifier = messageNotifier
    private val handler: ActionLogger = actionDelegate

    suspend fun run() {
        source.collect(SwitchingCollector(12, sink, handler))
    }
}
