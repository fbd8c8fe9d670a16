package app.dispatch2

/** Takes messages one at a time for a consumer that handles them in order. */
interface MessageSink {
    fun send(message: Any?)
}
