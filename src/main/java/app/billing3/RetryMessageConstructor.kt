package app.billing3

import app.dispatch2.RetryMessage

/** Wraps a [RetryMessage] into a [RetryWithMessage]. */
internal object RetryMessageConstructor : (RetryMessage) -> RetryWithMessage {
    /**
     * A single stateless instance, usable wherever a mapper from RetryMessage to actor message is
     * expected.
     */
    override operator fun invoke(p0: RetryMessage): RetryWithMessage = RetryWithMessage(p0)
}
