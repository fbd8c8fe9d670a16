/*
 * Analytics event with a LaunchStage context, untyped product and feature lists, and a nullable
 * template.
 */
package app.analytics.events2

data class PopupClosed(
    val context: LaunchStage,
    val availableProducts: List<Any>,
    val premiumFeatures: List<Any>,
    val premiumTemplate: String?,
) : AnalyticsEvent
