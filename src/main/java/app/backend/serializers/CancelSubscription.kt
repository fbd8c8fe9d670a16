/*
 * Holds a Subscriptions parent that defaults to a fresh instance, plus a required internalId
 * string.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(with = CancelSubscriptionSerializer::class)
class CancelSubscription(val parent: Subscriptions = Subscriptions(), val internalId: String) {
    companion object
}
