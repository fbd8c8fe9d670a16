/*
 * Drains the owner's channel one message at a time, decrementing the shared pending counter after
 * each and stopping when it reaches zero.
 */
package app.dispatch2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class ChannelConsumerLoop(
    private val owner: ChannelRunner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(ChannelRunner.pendingUpdater.get(owner) > 0)
        while (true) {
            // Cancelling the scope stops the loop here.
            owner.scope.ensureActive()
            val message = owner.channel.receive()
            owner.consumeMessage(message)
            if (ChannelRunner.pendingUpdater.decrementAndGet(owner) == 0) break
        }
    }
}
