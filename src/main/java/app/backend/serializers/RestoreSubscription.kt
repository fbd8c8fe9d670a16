/*
 * Holds a Subscriptions parent that defaults to a fresh instance, and a required internalId
 * string.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(with = RestoreSubscriptionSerializer::class)
class RestoreSubscription(val parent: Subscriptions = Subscriptions(), val internalId: String) {
    companion object
}
