package app.billing3

import app.dispatch2.RetryMessage

/** Wraps a [RetryMessage] into a [BillingActorRetry]. */
object RetryMessageConstructor : (RetryMessage) -> BillingActorRetry {
    /**
     * A single stateless instance, usable wherever a mapper from RetryMessage to actor message is
     * expected.
     */
    override operator fun invoke(p0: RetryMessage): BillingActorRetry = BillingActorRetry(p0)
}
