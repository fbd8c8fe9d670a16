/*
 * Describes one subscription as the screen shows it, keeping dates as text except the cancellation
 * instant. It stays serializable even though status and provider are interface types, by
 * delegating those two fields to serializers borrowed from Subscription, and it works out whether
 * cancelling is offered.
 */
package app.billing

import app.subscriptions2.ActiveStatus
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.ProviderType
import app.subscriptions2.StatusType
import app.subscriptions2.Subscription
import kotlinx.serialization.KSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the class's package, identifies this type in encoded form.
 */
@Serializable
@SerialName("com.landetia.android.app.feature.subscriptions.ui.subscriptions.mysubscriptions.SubscriptionUI")
data class SubscriptionUI(
    val id: String,
    val status: @Serializable(with = StatusTypeSerializer::class) StatusType,
    val productName: String,
    val provider: @Serializable(with = ProviderTypeSerializer::class) ProviderType,
    val expiresAt: String,
    val paymentMethod: String,
    val displayTitle: String,
    val cancellationAt: Instant?,
    val googlePlaySubscriptionStatus: Boolean? = null
) {
    /**
     * For Google Play, the stored flag decides, and null counts as cancellable. For other
     * providers, the subscription must be active with no cancellation set. For example, an active
     * subscription with a cancellationAt gives false.
     */
    val isCancellable: Boolean
        get() = when {
            provider == GooglePlayProvider.INSTANCE -> googlePlaySubscriptionStatus ?: true
            else -> status == ActiveStatus.INSTANCE && cancellationAt == null
        }
}

// The status and provider go into the route argument as Subscription writes them (its sealed
// serializers), since StatusType and ProviderType are interfaces that plain serialization cannot read.
@Suppress("UNCHECKED_CAST")
internal object StatusTypeSerializer : KSerializer<StatusType> by Subscription.childSerializers[1] as KSerializer<StatusType>

/**
 * Index 9 picks the serializer by its position in Subscription's properties. The cast is
 * unchecked, so the index must keep matching that order.
 */
@Suppress("UNCHECKED_CAST")
internal object ProviderTypeSerializer : KSerializer<ProviderType> by Subscription.childSerializers[9] as KSerializer<ProviderType>
