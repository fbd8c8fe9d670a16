package app.analytics.events2

/**
 * premiumTemplate is nullable, so a popup without a template passes null.
 */
data class PopupShown(
    val context: LaunchStage,
    val availableProducts: List<Any>,
    val premiumFeatures: List<Any>,
    val premiumTemplate: String?,
) : AnalyticsEvent
