package app.dispatch2

/**
 * Generated equality compares the function fields by reference, since lambdas lack structural
 * equality.
 */
internal data class RetryMessage(
    val strategy: RetryStrategy,
    val task: suspend (MessageSink) -> Any?,
    val backoffMessage: (Throwable) -> Any?,
    val onSuccess: app.callbacks.Callback,
    val onFailure: app.callbacks.Callback,
)
