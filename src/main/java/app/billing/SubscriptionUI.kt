package app.billing

import app.subscriptions.Subscription
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized form independent of this class's package.
 */
@Serializable
@SerialName("com.landetia.android.app.feature.subscriptions.ui.subscriptions.mysubscriptions.SubscriptionUI")
data class SubscriptionUI(
    val id: String,
    val status: Subscription.Status,
    val productName: String,
    val provider: Subscription.Provider,
    val expiresAt: String,
    val paymentMethod: String,
    val displayTitle: String,
    val cancellationAt: Instant?,
    val googlePlaySubscriptionStatus: Boolean? = null
) {
    val isCancellable: Boolean
        get() = when {
            // Google Play uses its reported status, treated as cancellable when unknown; other
            // providers need an active, uncancelled subscription.
            provider == Subscription.Provider.GooglePlay -> googlePlaySubscriptionStatus ?: true
            else -> status == Subscription.Status.Active && cancellationAt == null
        }
}
