package app.relay

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.work.EventSink
import app.work.PendingCall
import app.work.Request
import app.work.RequestSource

class RequestBroker: RequestSource, EventSink {
    /**
     * Unbuffered channels: each send suspends until a collector of the matching flow receives it.
     */
    val callChannel = Channel<Request>()
    val invokeChannel = Channel<PendingCall>()
    val eventChannel = Channel<Request>()

    /**
     * receiveAsFlow hands each element to just one collector, even when several collect.
     */
    val callFlow: Flow<Request> = callChannel.receiveAsFlow()
    val invokeFlow: Flow<PendingCall> = invokeChannel.receiveAsFlow()
    val eventFlow: Flow<Request> = eventChannel.receiveAsFlow()

    /**
     * Cancels the call and invoke channels; the event channel stays open.
     */
    fun cancelChannels() {
        callChannel.cancel()
        invokeChannel.cancel()
    }

    override suspend fun execute(block: (Any?) -> Any?) {
        // Whoever collects invokeFlow must complete this deferred, or execute stays suspended.
        val job = CompletableDeferred<Any?>()
        invokeChannel.send(PendingCall(job, block))
        job.await()
    }

    override suspend fun post(request: Request) {
        eventChannel.send(request)
    }

    /** A message for the user (the services' RequestChannel.send): the call flow's request. */
    suspend fun send(request: Request) {
        callChannel.send(request)
    }
}
