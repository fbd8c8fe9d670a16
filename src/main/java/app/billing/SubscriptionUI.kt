package app.billing

import app.subscriptions2.ActiveStatus
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.ProviderType
import app.subscriptions2.StatusType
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
    val status: StatusType,
    val productName: String,
    val provider: ProviderType,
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
            provider == GooglePlayProvider.INSTANCE -> googlePlaySubscriptionStatus ?: true
            else -> status == ActiveStatus.INSTANCE && cancellationAt == null
        }
}
