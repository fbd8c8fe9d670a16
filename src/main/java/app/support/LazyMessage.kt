package app.support

/** A log message that is built only when the log writes it: Logger2 calls the function it gets. */
fun lazyMessage(message: () -> String): () -> String = message
