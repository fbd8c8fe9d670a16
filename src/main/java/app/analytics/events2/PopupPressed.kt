package app.analytics.events2

/**
 * Carries one productId, while PopupShown and PopupClosed carry availableProducts.
 */
data class PopupPressed(
    val context: LaunchStage,
    val productId: String,
    val premiumFeatures: List<Any>,
    val premiumTemplate: String?,
) : AnalyticsEvent
