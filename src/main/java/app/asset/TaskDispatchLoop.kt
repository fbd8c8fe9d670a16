/*
 * Builds suspend lambdas that a TaskDispatcher runs inside dispatch scopes: a polling loop over
 * queued and scheduled events, thin wrappers that forward request and update calls to a channel
 * handler, load and refresh tasks, and a helper that awaits a two-part pending load. The loop
 * hands immediate and due scheduled events to deliver inside a state update, and routes other
 * queued events to the handler registered for their channel. Load tasks call load and then report
 * the outcome through onLoadFailed or onLoaded. awaitLoad completes its metadata deferred before
 * its content deferred.
 */
package app.asset

import channel.ChannelOptions
import channel.ChannelRef
import ids.eventChannelId
import ids.refChannelId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock
import outcome.Empty
import outcome.Failed
import outcome.Succeeded
import tracking.LoadTracker
import util.loaded

/**
 * Drains the pending event queues and every scheduled event that is due,
 * then polls again every 20 ms until the coroutine is cancelled.
 */
internal fun TaskDispatcher.dispatchLoop(): suspend DispatchScope.() -> Unit = {
    val scope = this
    while (currentCoroutineContext().isActive) {
        // Handler lookups read through this guard, taken once per pass, while each immediate
        // delivery reads state again.
        val stateGuard = state
        for (queue in stateGuard.read { it.pendingQueues }) {
            while (true) {
                val event = queue.poll() ?: break
                // Immediate events are delivered at once with a null schedule entry; all others
                // become a request to their channel's handler.
                if (event.immediate) {
                    val guard = state
                    guard.update { deliver(event, scope, null, guard) }
                    continue
                }
                // An event whose channel has no registered handler is dropped once polled.
                val handler = stateGuard.read { it.handlers[event.channel] } ?: continue
                handler.onRequest(eventChannelId(event.channel, event.slot))
            }
        }
        while (true) {
            val queue = schedule.queue
            // Only take the head of the schedule once its time has come.
            val next = if (queue.isNotEmpty()) {
                // Only the head entry's time is checked; if it is not yet due, this pass stops
                // even while the queue is non-empty.
                if (queue.peek().second.at <= Clock.System.now()) queue.poll() else null
            } else {
                null
            }
            if (next == null) {
                // Once nothing is due, the loop sleeps 20 ms and starts a new pass over the
                // pending queues.
                delay(20L)
                break
            }
            val event = next.first
            val scheduled = next.second
            val guard = state
            guard.update { deliver(event, scope, scheduled, guard) }
        }
    }
}

internal fun TaskDispatcher.runDispatchLoop(): suspend DispatchContext.() -> Unit = {
    withScope(dispatchLoop())
}

internal fun requestTask(handler: ChannelHandler?, ref: ChannelRef): suspend DispatchScope.() -> Any? = {
    handler?.onRequest(refChannelId(ref))
}

/**
 * The cast expects a ResolvedLoad; any other LoadResult throws ClassCastException when the lambda
 * runs.
 */
internal fun updateTask(handler: ChannelHandler?, result: LoadResult, value: Any?): suspend DispatchScope.() -> Unit? = {
    handler?.onUpdate(refChannelId((result as ResolvedLoad).ref), value)
}

/**
 * Passes false as the last load argument, where refreshTask passes true; outcomes that are neither
 * Failed nor Succeeded report nothing.
 */
internal fun TaskDispatcher.loadTask(
    ref: ChannelRef,
    name: String,
    options: ChannelOptions,
    tracker: LoadTracker,
): suspend DispatchContext.() -> Unit = {
    val policy = policyFor(ref)
    val outcome = load(ref, name, options, tracker, policy, false)
    if (outcome is Failed) {
        onLoadFailed(this, outcome.error, ref, name, options, tracker)
    }
    if (outcome is Succeeded) {
        onLoaded(this, outcome.value, name, options, ref, tracker)
    }
}

/**
 * Same flow as loadTask, but with the caller's policy instead of policyFor(ref).
 */
internal fun TaskDispatcher.loadTaskWithPolicy(
    ref: ChannelRef,
    name: String,
    options: ChannelOptions,
    tracker: LoadTracker,
    policy: LoadPolicy,
): suspend DispatchContext.() -> Unit = {
    val outcome = load(ref, name, options, tracker, policy, false)
    if (outcome is Failed) {
        onLoadFailed(this, outcome.error, ref, name, options, tracker)
    }
    if (outcome is Succeeded) {
        onLoaded(this, outcome.value, name, options, ref, tracker)
    }
}

/**
 * Same as loadTask except the last load argument is true.
 */
internal fun TaskDispatcher.refreshTask(
    ref: ChannelRef,
    name: String,
    options: ChannelOptions,
    tracker: LoadTracker,
): suspend DispatchContext.() -> Unit = {
    val policy = policyFor(ref)
    val outcome = load(ref, name, options, tracker, policy, true)
    if (outcome is Failed) {
        onLoadFailed(this, outcome.error, ref, name, options, tracker)
    }
    if (outcome is Succeeded) {
        onLoaded(this, outcome.value, name, options, ref, tracker)
    }
}

/**
 * Awaits both parts of [pending] in order; a failed or null first part
 * completes both results as [Empty] without waiting for the second.
 */
internal fun awaitLoad(
    metadataResult: CompletableDeferred<Any>,
    contentResult: CompletableDeferred<Any>,
    pending: PendingLoad,
): suspend DispatchContext.() -> Unit = awaiting@{
    // runCatching turns any throwable from the await, cancellation included, into null, so a
    // failure is treated like a missing value.
    val metadata = runCatching { pending.metadata.await() }.getOrNull()
    if (metadata == null) {
        metadataResult.complete(Empty)
        contentResult.complete(Empty)
        return@awaiting
    }
    metadataResult.complete(loaded(metadata))
    // If content fails, metadata keeps its loaded value and only content becomes Empty.
    val content = runCatching { pending.content.await() }.getOrNull()
    if (content == null) {
        contentResult.complete(Empty)
        return@awaiting
    }
    contentResult.complete(loaded(content))
}
