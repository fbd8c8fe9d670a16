/*
 * Waits delayMillis, then sends the message to owner; cancelling the scope during the delay means
 * nothing is sent.
 */
package app.dispatch2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedSend(
    private val delayMillis: Long,
    private val owner: MessageSink,
    private val message: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        owner.send(message)
    }
}
