/*
 * Holds a SubscriptionsV1 parent that defaults to a fresh instance, and is serialized by
 * TrialAllowedSerializer.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(with = TrialAllowedSerializer::class)
class TrialAllowed(val parent: SubscriptionsV1 = SubscriptionsV1()) {
    companion object
}
