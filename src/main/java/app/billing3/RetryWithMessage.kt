/*
 * Wraps a RetryMessage as a BillingEvent, with equality and hashing resting on that message alone.
 */
package app.billing3

import app.dispatch2.RetryMessage

internal class RetryWithMessage(
                            val retryMessage: RetryMessage
                            ) : BillingEvent {

    override fun hashCode(): Int {
        return retryMessage.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryWithMessage) return false
        return retryMessage == other.retryMessage
    }

    /**
     * Prints as Retry(retryMessage=...), using the wrapped message's own text.
     */
    override fun toString()= "Retry(retryMessage=$retryMessage)"
}
