/*
 * Queues messages on an unbounded channel and starts a consumer coroutine in the given scope only
 * when the pending count rises from zero. ChannelConsumerLoop then decrements after each consumed
 * message and exits at zero, so the next send starts it again.
 */
package app.dispatch2

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.launch

internal class ChannelRunner(
    val scope: CoroutineScope,
    onComplete: (cause: Throwable?) -> Unit,
    onUndeliveredElement: (element: Any?) -> Unit,
    val consumeMessage: MessageConsumer,
) : MessageSink {

    val channel = Channel<Any?>(Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement)

    init {
        // When the scope's job ends, onComplete runs first and then the channel is closed with the
        // same cause, so later sends throw.
        scope.coroutineContext[Job]?.invokeOnCompletion { cause ->
            onComplete(cause)
            channel.close(cause)
        }
    }

    // Number of messages sent but not yet consumed; the consumer loop runs while it is above zero
    @Volatile
    @JvmField
    var N: Int = 0

    override fun send(message: Any?) {
        // Send first, then update counter — if send fails, counter remains untouched.
        val result = channel.trySend(message)
            .onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
        check(result.isSuccess)
        // getAndIncrement returns the old count: 0 means nothing was pending, so a consumer is
        // launched; 2 only queues.
        if (pendingUpdater.getAndIncrement(this) == 0) {
            scope.launch(block = ChannelConsumerLoop(this))
        }
    }

    companion object {
        @JvmField
        val pendingUpdater: AtomicIntegerFieldUpdater<ChannelRunner> = AtomicIntegerFieldUpdater
            .newUpdater(ChannelRunner::class.java, "N")
    }
}
