package app.subscriptions2

import app.serial.CollectionSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * This is written as an object whose subscriptions key holds the list, and an empty list is
 * accepted.
 */
@Serializable(with = SubscriptionsSerializer::class)
data class Subscriptions(
    val subscriptions: ImmutableList<Subscription> = persistentListOf(),
    val hasActive: Boolean = false,
) {
    companion object {
        // Indexed like SubscriptionsSerializer's elements; slot 1 (hasActive) needs none.
        val childSerializers: Array<KSerializer<*>?> = arrayOf(CollectionSerializer(SubscriptionSerializer, 0), null)
    }
}
