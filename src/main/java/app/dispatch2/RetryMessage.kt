/*
 * Carries a repeat policy, suspending task, backoff-message mapper and success and failure
 * callbacks.
 */
package app.dispatch2

import callback.Callback

internal data class RetryMessage(
    val strategy: RepeatPolicy,
    val task: suspend (MessageSink) -> Any?,
    val backoffMessage: (Throwable) -> Any?,
    val onSuccess: Callback,
    val onFailure: Callback,
)
