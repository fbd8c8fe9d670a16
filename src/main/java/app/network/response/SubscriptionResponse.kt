/*
 * Serializable record of one subscription, with product, status, payment method and optional
 * expiry and cancellation instants.
 */
package app.network.response

import kotlinx.datetime.Instant as Timestamp2
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionResponse(
    val internalId: String,
    val status: String,
    val product: Product,
    val expiresAt: Timestamp2?,
    val cancellationAt: Timestamp2?,
    val paymentMethod: String,
)
